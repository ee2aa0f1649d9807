// Stand-in for NeoForge's ModContainer: keeps the configs a mod registers, for the loader to load.
package net.neoforged.fml;

import java.util.LinkedHashMap;
import java.util.Map;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
    public final String modId;
    public final Map<ModConfigSpec, ModConfig.Type> configs = new LinkedHashMap<>();

    public ModContainer(String modId) {
        this.modId = modId;
    }

    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
        configs.put(spec, type);
    }
}
