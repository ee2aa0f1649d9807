package com.draledor.configurablecobblegen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import com.simibubi.create.content.kinetics.drill.CobbleGenOptimisation;
import com.simibubi.create.content.kinetics.drill.DrillBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.fml.loading.ModLoader;
import net.neoforged.neoforge.event.level.BlockEvent;

import org.junit.jupiter.api.Test;

class CobblegenTest {
    static final String IRON = "generatedBlocks = [\"minecraft:iron_ore=1\"]";
    static final BlockState COBBLESTONE = Blocks.COBBLESTONE.defaultBlockState();
    static final BlockState IRON_ORE = Blocks.IRON_ORE.defaultBlockState();
    static final BlockState STONE = Blocks.STONE.defaultBlockState();
    static final BlockState AIR = Blocks.AIR.defaultBlockState();
    static final BlockPos POS = new BlockPos(0, 64, 0);

    static void config(String... lines) throws Exception {
        Files.writeString(Path.of("target/server.toml"), "[generation]\n" + String.join("\n", lines));
        ModLoader.startServer("target/server.toml");
    }

    static BlockState fluidPlaces(BlockState state) {
        return ModLoader.GAME_BUS.post(new BlockEvent.FluidPlaceBlockEvent(new ServerLevel(), POS, POS, state)).getNewState();
    }

    @Test
    void serverConfigIsReadAndAnInvalidListKeepsTheDefault() throws Exception {
        config("enabled = false", IRON);
        assertFalse(CobblegenConfig.ENABLED.get());
        assertEquals(List.of("minecraft:iron_ore=1"), CobblegenConfig.GENERATED_BLOCKS.get());
        for (String invalid : List.of("minecraft:iron_ore=0", "=5", "minecraft:stone=")) {
            config("generatedBlocks = [\"minecraft:iron_ore=1\", \"" + invalid + "\"]");
            assertTrue(CobblegenConfig.ENABLED.get());
            assertEquals(List.of("minecraft:cobblestone=100"), CobblegenConfig.GENERATED_BLOCKS.get(), invalid);
        }
    }

    @Test
    void fluidPlacedBlocksFollowTheConfig() throws Exception {
        config(IRON);
        assertEquals(IRON_ORE, fluidPlaces(STONE));
        assertEquals(Blocks.OBSIDIAN.defaultBlockState(), fluidPlaces(Blocks.OBSIDIAN.defaultBlockState()));
        config("enabled = false", IRON);
        assertEquals(STONE, fluidPlaces(STONE));
    }

    @Test
    void pickerSkipsUnusableEntriesAndFollowsConfigChanges() throws Exception {
        config("generatedBlocks = [\"minecraft:no_such_block=5\", \"Minecraft:Iron_Ore=5\", \"minecraft:iron_ore=1\"]");
        for (int i = 0; i < 20; i++) {
            assertEquals(IRON_ORE, fluidPlaces(COBBLESTONE));
        }
        assertTrue(WeightedBlockPicker.isConfiguredResult(IRON_ORE));
        assertFalse(WeightedBlockPicker.isConfiguredResult(COBBLESTONE));
        config("generatedBlocks = [\"minecraft:no_such_block=5\"]");
        assertEquals(COBBLESTONE, fluidPlaces(COBBLESTONE));
        config("enabled = false", IRON);
        assertTrue(WeightedBlockPicker.isConfiguredResult(COBBLESTONE));
        assertFalse(WeightedBlockPicker.isConfiguredResult(IRON_ORE));
    }

    @Test
    void createDrillAndGeneratorTakeConfiguredBlocks() throws Exception {
        ServerLevel level = new ServerLevel();
        DrillBlockEntity drill = new DrillBlockEntity(level, POS.relative(Direction.UP), Direction.DOWN);
        assertFalse(drill.optimiseCobbleGen(COBBLESTONE));
        level.setBlock(POS.relative(Direction.EAST), Blocks.LAVA.defaultBlockState(), 3);
        level.setBlock(POS.relative(Direction.WEST), Blocks.WATER.defaultBlockState(), 3);
        assertEquals(AIR, level.getBlockState(POS));
        config();
        assertTrue(drill.optimiseCobbleGen(COBBLESTONE));
        config(IRON);
        assertEquals(IRON_ORE, CobbleGenOptimisation.determineOutput(level, POS, null));
        // Primed with cobblestone, the drill takes the configured block and places the next.
        assertTrue(drill.optimiseCobbleGen(IRON_ORE));
        assertEquals(IRON_ORE, level.getBlockState(POS));
        assertEquals(AIR, CreateCobblegenHooks.replaceOptimizedResult(level, POS, AIR));
        assertEquals(POS, CreateCobblegenHooks.getBreakingPos(new BlockEntity(level, POS)));
        assertEquals(BlockPos.ZERO, CreateCobblegenHooks.getBreakingPos(level));
        config("enabled = false", IRON);
        assertFalse(drill.optimiseCobbleGen(STONE));
    }
}
