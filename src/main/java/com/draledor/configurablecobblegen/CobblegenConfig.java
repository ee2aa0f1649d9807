/*
 * Builds the server config spec in a static initializer, with a "generation" section holding an
 * on/off switch and a weighted block list that defaults to cobblestone alone. The list validator
 * only checks the shape of each entry, so block ids are resolved later, when WeightedBlockPicker
 * parses the list.
 */
package com.draledor.configurablecobblegen;

import java.util.List;

import net.neoforged.neoforge.common.ModConfigSpec;

public final class CobblegenConfig {
    public static final ModConfigSpec SPEC;
    public static final ModConfigSpec.BooleanValue ENABLED;
    public static final ModConfigSpec.ConfigValue<List<? extends String>> GENERATED_BLOCKS;

    static {
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();

        builder.push("generation");
        ENABLED = builder
                .comment("When true, lava and water cobble generation can output weighted configured blocks.")
                .define("enabled", true);
        GENERATED_BLOCKS = builder
                .comment(
                        "Weighted block results in the form 'namespace:block=weight'.",
                        "The default keeps vanilla behavior. Add entries like 'minecraft:iron_ore=3'.",
                        "Weights must be positive integers."
                )
                .defineList("generatedBlocks", List.of("minecraft:cobblestone=100"), CobblegenConfig::isWeightedBlockEntry);
        builder.pop();

        SPEC = builder.build();
    }

    private CobblegenConfig() {
    }

    private static boolean isWeightedBlockEntry(Object value) {
        if (!(value instanceof String entry)) {
            return false;
        }

        int separator = entry.lastIndexOf('=');
        // The weight is the text after the last '='. So 'minecraft:iron_ore=3' passes, while '=3'
        // (separator at 0) and 'minecraft:stone=' (nothing after it) are rejected; zero, negative
        // or non-numeric weights fail below.
        if (separator <= 0 || separator == entry.length() - 1) {
            return false;
        }

        try {
            return Integer.parseInt(entry.substring(separator + 1).trim()) > 0;
        } catch (NumberFormatException ignored) {
            return false;
        }
    }
}
