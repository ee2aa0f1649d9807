package com.draledor.configurablecobblegen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.fml.loading.ModLoader;
import net.neoforged.neoforge.event.level.BlockEvent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CobblegenTest {
    private static final BlockState COBBLESTONE = Blocks.COBBLESTONE.defaultBlockState();
    private static final BlockState IRON_ORE = Blocks.IRON_ORE.defaultBlockState();

    @TempDir
    static Path dir;

    /** Starts the server with a config file holding these lines of the generation section. */
    static void config(String... generation) throws Exception {
        Path file = dir.resolve("configurable_cobblegen-server.toml");
        Files.writeString(file, "[generation]\n" + String.join("\n", generation));
        ModLoader.startServer(file);
    }

    static BlockState fluidPlaces(Block block) {
        return ModLoader.GAME_BUS.post(new BlockEvent.FluidPlaceBlockEvent(new ServerLevel(), BlockPos.ZERO, BlockPos.ZERO, block.defaultBlockState())).getNewState();
    }

    @Test
    void serverConfigFileIsReadAndInvalidListsKeepTheDefault() throws Exception {
        config("enabled = false", "generatedBlocks = [\"minecraft:iron_ore=3\"]");
        assertFalse(CobblegenConfig.ENABLED.get());
        assertEquals(List.of("minecraft:iron_ore=3"), CobblegenConfig.GENERATED_BLOCKS.get());
        for (String invalid : List.of("minecraft:iron_ore=0", "=5", "minecraft:stone=")) {
            config("generatedBlocks = [\"minecraft:iron_ore=3\", \"" + invalid + "\"]");
            assertTrue(CobblegenConfig.ENABLED.get());
            assertEquals(List.of("minecraft:cobblestone=100"), CobblegenConfig.GENERATED_BLOCKS.get(), invalid);
        }
    }

    @Test
    void fluidPlacedBlocksFollowTheConfig() throws Exception {
        config("generatedBlocks = [\"minecraft:iron_ore=1\"]");
        assertEquals(IRON_ORE, fluidPlaces(Blocks.COBBLESTONE));
        assertEquals(IRON_ORE, fluidPlaces(Blocks.STONE));
        assertEquals(Blocks.OBSIDIAN.defaultBlockState(), fluidPlaces(Blocks.OBSIDIAN));
        config("enabled = false", "generatedBlocks = [\"minecraft:iron_ore=1\"]");
        assertEquals(COBBLESTONE, fluidPlaces(Blocks.STONE));
    }

    @Test
    void pickerSkipsUnusableEntriesAndFollowsConfigChanges() throws Exception {
        RandomSource random = RandomSource.create();
        config("generatedBlocks = [\"minecraft:no_such_block=5\", \"Minecraft:Iron_Ore=5\", \"minecraft:diamond_ore=1\"]");
        for (int i = 0; i < 20; i++) {
            assertEquals(Blocks.DIAMOND_ORE.defaultBlockState(), WeightedBlockPicker.pick(random));
        }
        config("generatedBlocks = [\"minecraft:no_such_block=5\"]");
        assertEquals(COBBLESTONE, WeightedBlockPicker.pick(random));
    }

    @Test
    void configuredResultsFollowWhetherGenerationIsEnabled() throws Exception {
        config("generatedBlocks = [\"minecraft:iron_ore=1\"]");
        assertTrue(WeightedBlockPicker.isConfiguredResult(IRON_ORE));
        assertFalse(WeightedBlockPicker.isConfiguredResult(COBBLESTONE));
        config("enabled = false", "generatedBlocks = [\"minecraft:iron_ore=1\"]");
        assertTrue(WeightedBlockPicker.isConfiguredResult(COBBLESTONE));
        assertFalse(WeightedBlockPicker.isConfiguredResult(IRON_ORE));
    }
}
