/*
 * Holds the checks shared by the fluid event and the drill hooks: whether generation is on,
 * whether a state counts as plain generator output (cobblestone or stone), and what should replace
 * it. replaceOptimizedResult swaps such output for a weighted pick and hands back every other
 * state unchanged. getBreakingPos reads a drill's target position by reflection.
 */
package com.draledor.configurablecobblegen;

import java.lang.reflect.Method;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public final class CreateCobblegenHooks {
    private CreateCobblegenHooks() {
    }

    /**
     * A null level or state is passed straight through, so the caller's result is never turned
     * into null here; pos is accepted but not used.
     */
    public static BlockState replaceOptimizedResult(ServerLevel level, BlockPos pos, BlockState original) {
        if (level == null || original == null || !CobblegenConfig.ENABLED.get() || !isVanillaGeneratorOutput(original)) {
            return original;
        }

        return WeightedBlockPicker.pick(level.getRandom());
    }

    public static boolean isConfigurableGeneratedBlock(BlockState state) {
        return CobblegenConfig.ENABLED.get() && (isVanillaGeneratorOutput(state) || WeightedBlockPicker.isConfiguredResult(state));
    }

    public static boolean isVanillaGeneratorOutput(BlockState state) {
        return state.is(Blocks.COBBLESTONE) || state.is(Blocks.STONE);
    }

    public static BlockPos getBreakingPos(Object drillBlockEntity) {
        if (drillBlockEntity instanceof BlockEntity blockEntity) {
            try {
                Method getBreakingPos = drillBlockEntity.getClass().getDeclaredMethod("getBreakingPos");
                getBreakingPos.setAccessible(true);
                Object result = getBreakingPos.invoke(drillBlockEntity);
                return result instanceof BlockPos pos ? pos : blockEntity.getBlockPos();
            } catch (ReflectiveOperationException ignored) {
                return blockEntity.getBlockPos();
            }
        }

        return BlockPos.ZERO;
    }
}
