/*
 * Mod entry point: the constructor registers the config spec as a server-type config, which makes
 * the ENABLED and GENERATED_BLOCKS values available to the generation hooks.
 */
package com.draledor.configurablecobblegen;

import com.mojang.logging.LogUtils;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

import org.slf4j.Logger;

@Mod(ConfigurableCobblegen.MOD_ID)
public class ConfigurableCobblegen {
    public static final String MOD_ID = "configurable_cobblegen";
    public static final Logger LOGGER = LogUtils.getLogger();

    public ConfigurableCobblegen(IEventBus modEventBus, ModContainer modContainer) {
        modContainer.registerConfig(ModConfig.Type.SERVER, CobblegenConfig.SPEC);
    }
}
