/*
 * Intercepts the return of determineOutput in the cobble generation optimisation class and passes
 * its computed state through CreateCobblegenHooks.replaceOptimizedResult; require = 0 lets loading
 * continue if that method isn't found.
 */
package com.draledor.configurablecobblegen.mixin;

import com.draledor.configurablecobblegen.CreateCobblegenHooks;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Coerce;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = "com.simibubi.create.content.kinetics.drill.CobbleGenOptimisation", remap = false)
public abstract class CreateCobbleGenOptimizationMixin {
    @Inject(
            method = "determineOutput",
            at = @At("RETURN"),
            cancellable = true,
            require = 0
    )
    private static void configurableCobblegen$replaceOptimizedResult(
            ServerLevel level,
            BlockPos pos,
            @Coerce Object blockConfiguration,
            CallbackInfoReturnable<BlockState> cir
    ) {
        // @Coerce lets the config parameter be typed Object. The result is always reset, because
        // the hook returns the original state when no swap applies.
        cir.setReturnValue(CreateCobblegenHooks.replaceOptimizedResult(level, pos, cir.getReturnValue()));
    }
}
