/*
 * Injects at the start and end of the drill block entity's optimiseCobbleGen. At the start, for
 * stone, cobblestone or a configured block, it looks up the generator config for the drill's
 * facing by reflection and writes that config and the given state into the drill's currentConfig
 * and currentOutput fields. At the end, after a true result, it places a fresh weighted pick at
 * the breaking position and stores it as currentOutput.
 */
package com.draledor.configurablecobblegen.mixin;

import com.draledor.configurablecobblegen.CreateCobblegenHooks;
import com.draledor.configurablecobblegen.WeightedBlockPicker;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = "com.simibubi.create.content.kinetics.drill.DrillBlockEntity", remap = false)
public abstract class CreateDrillBlockEntityMixin {
    @Inject(method = "optimiseCobbleGen", at = @At("HEAD"), require = 0)
    private void configurableCobblegen$acceptConfiguredGeneratedBlock(BlockState state, CallbackInfoReturnable<Boolean> cir) {
        if (!CreateCobblegenHooks.isConfigurableGeneratedBlock(state)) {
            return;
        }

        BlockEntity blockEntity = (BlockEntity) (Object) this;
        Level level = blockEntity.getLevel();
        BlockPos drillPos = blockEntity.getBlockPos();
        if (level == null) {
            return;
        }

        BlockPos breakingPos = CreateCobblegenHooks.getBreakingPos(this);
        // Facing comes from the sign of each axis offset. A drill at (0,64,0) breaking (1,64,0)
        // gives (1,0,0), which is east; a fallback breaking position equal to the drill's gives
        // (0,0,0), for which fromDelta yields null and the step is skipped.
        Direction facing = directionBetween(drillPos, breakingPos);
        if (facing == null) {
            return;
        }

        Object config = getCreateCobblegenConfig(level, drillPos, facing);
        if (config == null) {
            return;
        }

        // Both writes go through setField, which looks up the field by name on the runtime class
        // and silently does nothing if the field is absent.
        setField("currentConfig", config);
        setField("currentOutput", state);
    }

    @Inject(method = "optimiseCobbleGen", at = @At("RETURN"), require = 0)
    private void configurableCobblegen$rollNextOptimizedGeneratedBlock(BlockState state, CallbackInfoReturnable<Boolean> cir) {
        // Runs only when the target method reported success, so a failed optimisation leaves the
        // world unchanged.
        if (!cir.getReturnValue() || !CreateCobblegenHooks.isConfigurableGeneratedBlock(state)) {
            return;
        }

        BlockEntity blockEntity = (BlockEntity) (Object) this;
        Level level = blockEntity.getLevel();
        if (level == null) {
            return;
        }

        BlockPos breakingPos = CreateCobblegenHooks.getBreakingPos(this);
        BlockState nextState = WeightedBlockPicker.pick(level.getRandom());
        // Flag 3 both notifies neighbours and sends the change to clients, so the newly rolled
        // block shows up right away.
        level.setBlock(breakingPos, nextState, 3);
        setField("currentOutput", nextState);
    }

    private static Direction directionBetween(BlockPos from, BlockPos to) {
        int x = Integer.compare(to.getX() - from.getX(), 0);
        int y = Integer.compare(to.getY() - from.getY(), 0);
        int z = Integer.compare(to.getZ() - from.getZ(), 0);
        return Direction.fromDelta(x, y, z);
    }

    private static Object getCreateCobblegenConfig(Level level, BlockPos drillPos, Direction facing) {
        try {
            Class<?> optimisationClass = Class.forName("com.simibubi.create.content.kinetics.drill.CobbleGenOptimisation");
            Method getConfig = optimisationClass.getMethod("getConfig", LevelAccessor.class, BlockPos.class, Direction.class);
            return getConfig.invoke(null, level, drillPos, facing);
        } catch (ReflectiveOperationException ignored) {
            return null;
        }
    }

    private void setField(String fieldName, Object value) {
        try {
            Field field = getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(this, value);
        } catch (ReflectiveOperationException ignored) {
        }
    }
}
