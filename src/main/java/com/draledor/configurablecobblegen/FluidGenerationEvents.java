/*
 * Listens for blocks placed by fluids and, when generation is enabled, replaces cobblestone or
 * stone with a weighted pick from the configured list.
 */
package com.draledor.configurablecobblegen;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.level.BlockEvent;

@EventBusSubscriber(modid = ConfigurableCobblegen.MOD_ID)
public final class FluidGenerationEvents {
    private FluidGenerationEvents() {
    }

    @SubscribeEvent
    public static void onFluidPlacesBlock(BlockEvent.FluidPlaceBlockEvent event) {
        // When generation is disabled, and for other fluid-made blocks, the state is kept.
        if (!CobblegenConfig.ENABLED.get() || !CreateCobblegenHooks.isVanillaGeneratorOutput(event.getNewState())) {
            return;
        }

        // Uses the level's own random source, so each placement rolls independently.
        event.setNewState(WeightedBlockPicker.pick(event.getLevel().getRandom()));
    }
}
