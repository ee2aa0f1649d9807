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
        // Other fluid-made blocks keep their state.
        if (!CreateCobblegenHooks.isVanillaGeneratorOutput(event.getNewState())) {
            return;
        }

        // When generation is disabled, pick returns cobblestone, so stone placements also become
        // cobblestone.
        event.setNewState(WeightedBlockPicker.pick(event.getLevel().getRandom()));
    }
}
