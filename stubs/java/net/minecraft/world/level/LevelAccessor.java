// Stand-in for Minecraft's LevelAccessor: reading a level's blocks and random source.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

public interface LevelAccessor {
    BlockState getBlockState(BlockPos pos);

    RandomSource getRandom();
}
