/*
 * Turns the configured 'namespace:block=weight' strings into a weighted list and draws block
 * states from it. Both pick and isConfiguredResult call refreshCache first, and it reparses only
 * when the config list differs from the last copy it saw, so the three static fields change
 * together. Invalid entries are logged and skipped; if nothing usable remains, a single
 * cobblestone entry with weight 100 is used.
 */
package com.draledor.configurablecobblegen;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public final class WeightedBlockPicker {
    /**
     * Starts as the same cobblestone-only fallback that parsing uses when it finds nothing, with
     * cachedTotalWeight matching its single weight. An empty configured list equals the initial
     * raw cache, so it keeps this default without a reparse.
     */
    private static List<Entry> cachedEntries = List.of(new Entry(Blocks.COBBLESTONE, 100));
    private static List<? extends String> cachedRawEntries = List.of();
    private static int cachedTotalWeight = 100;

    private WeightedBlockPicker() {
    }

    public static BlockState pick(RandomSource random) {
        if (!CobblegenConfig.ENABLED.get()) {
            return Blocks.COBBLESTONE.defaultBlockState();
        }

        refreshCache();

        // Walks the cumulative weights. With iron_ore=3 and cobblestone=100 the total is 103: a
        // roll of 2 gives 2-3=-1 and picks iron, while a roll of 50 becomes 47 and then -53,
        // picking cobblestone.
        int selected = random.nextInt(cachedTotalWeight);
        for (Entry entry : cachedEntries) {
            selected -= entry.weight();
            if (selected < 0) {
                return entry.block().defaultBlockState();
            }
        }

        return Blocks.COBBLESTONE.defaultBlockState();
    }

    public static boolean isConfiguredResult(BlockState state) {
        if (!CobblegenConfig.ENABLED.get()) {
            return state.is(Blocks.COBBLESTONE);
        }

        refreshCache();
        for (Entry entry : cachedEntries) {
            if (state.is(entry.block())) {
                return true;
            }
        }

        return false;
    }

    private static void refreshCache() {
        List<? extends String> rawEntries = CobblegenConfig.GENERATED_BLOCKS.get();
        if (rawEntries.equals(cachedRawEntries)) {
            return;
        }

        List<Entry> parsedEntries = new ArrayList<>();
        int totalWeight = 0;

        for (String rawEntry : rawEntries) {
            Entry entry = parseEntry(rawEntry);
            if (entry == null) {
                continue;
            }

            parsedEntries.add(entry);
            totalWeight += entry.weight();
        }

        // A sum that wraps past the int range to zero or below also takes this fallback, which
        // keeps the total positive for nextInt.
        if (parsedEntries.isEmpty() || totalWeight <= 0) {
            ConfigurableCobblegen.LOGGER.warn("No valid cobblegen weighted block entries found; falling back to minecraft:cobblestone");
            parsedEntries = List.of(new Entry(Blocks.COBBLESTONE, 100));
            totalWeight = 100;
        }

        // The raw list is copied, so later changes to the config's list still compare unequal and
        // trigger a reparse.
        cachedRawEntries = List.copyOf(rawEntries);
        cachedEntries = List.copyOf(parsedEntries);
        cachedTotalWeight = totalWeight;
    }

    private static Entry parseEntry(String rawEntry) {
        int separator = rawEntry.lastIndexOf('=');
        if (separator <= 0 || separator == rawEntry.length() - 1) {
            return null;
        }

        ResourceLocation blockId = ResourceLocation.tryParse(rawEntry.substring(0, separator).trim());
        if (blockId == null) {
            ConfigurableCobblegen.LOGGER.warn("Ignoring invalid cobblegen block id '{}'", rawEntry);
            return null;
        }

        int weight;
        try {
            weight = Integer.parseInt(rawEntry.substring(separator + 1).trim());
        } catch (NumberFormatException ignored) {
            return null;
        }

        if (weight <= 0) {
            ConfigurableCobblegen.LOGGER.warn("Ignoring unknown or non-positive cobblegen entry '{}'", rawEntry);
            return null;
        }

        return BuiltInRegistries.BLOCK.getOptional(blockId)
                .map(block -> new Entry(block, weight))
                .orElseGet(() -> {
                    ConfigurableCobblegen.LOGGER.warn("Ignoring unknown cobblegen block '{}'", blockId);
                    return null;
                });
    }

    private record Entry(Block block, int weight) {
    }
}
