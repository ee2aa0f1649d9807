// Stand-in for Create's drill cobblestone-generator optimisation.
package com.simibubi.create.content.kinetics.drill;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public final class CobbleGenOptimisation {
    /** Null unless the block the drill faces touches lava and water. */
    public static CobbleGenBlockConfiguration getConfig(LevelAccessor level, BlockPos drillPos, Direction facing) {
        BlockPos pos = drillPos.relative(facing);
        List<BlockState> around = Stream.of(Direction.values()).map(side -> level.getBlockState(pos.relative(side))).toList();
        return around.contains(Blocks.LAVA.defaultBlockState()) && around.contains(Blocks.WATER.defaultBlockState()) ? new CobbleGenBlockConfiguration() : null;
    }

    public static BlockState determineOutput(ServerLevel level, BlockPos pos, CobbleGenBlockConfiguration config) {
        return Blocks.COBBLESTONE.defaultBlockState();
    }

    public record CobbleGenBlockConfiguration() {
    }
}
