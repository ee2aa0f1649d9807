// Stand-in for Create's drill block entity.
package com.simibubi.create.content.kinetics.drill;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class DrillBlockEntity extends BlockEntity {
    private final Direction facing;
    private CobbleGenOptimisation.CobbleGenBlockConfiguration currentConfig;
    private BlockState currentOutput;

    public DrillBlockEntity(Level level, BlockPos pos, Direction facing) {
        super(level, pos);
        this.facing = facing;
    }

    protected BlockPos getBreakingPos() {
        return worldPosition.relative(facing);
    }

    /** True when the block to break is generator output, which the drill then takes. */
    public boolean optimiseCobbleGen(BlockState state) {
        if (currentConfig == null) {
            currentConfig = CobbleGenOptimisation.getConfig(level, worldPosition, facing);
        }
        if (currentConfig == null) {
            return false;
        }
        if (currentOutput == null) {
            currentOutput = CobbleGenOptimisation.determineOutput((ServerLevel) level, getBreakingPos(), currentConfig);
        }
        return state == currentOutput;
    }
}
