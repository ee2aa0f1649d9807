// Example server (stand-in for a Minecraft server with the mod installed): loads the mod through the
// stand-in loader, then runs a lava/water cobblestone generator and prints what it produced.
package net.neoforged.fml.loading;

import java.nio.file.Path;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.event.level.BlockEvent;

public final class ExampleServer {
    private static final int ROUNDS = 1000;

    private ExampleServer() {
    }

    /** Optional argument: the server config file, by default serverconfig/configurable_cobblegen-server.toml. */
    public static void main(String[] args) throws Exception {
        String modId = ModLoader.load().modId;
        ModLoader.startServer(Path.of(args.length > 0 && !args[0].isBlank() ? args[0] : "serverconfig/" + modId + "-server.toml"));
        ServerLevel level = new ServerLevel();
        BlockPos lava = new BlockPos(0, 64, 0);
        BlockPos pos = new BlockPos(1, 64, 0);
        level.setBlock(lava, Blocks.LAVA.defaultBlockState(), 3);
        level.setBlock(new BlockPos(2, 64, 0), Blocks.WATER.defaultBlockState(), 3);

        // Flowing lava meeting water makes cobblestone, water onto a lava source makes stone; obsidian is once.
        Map<String, Integer> generated = new TreeMap<>();
        for (int i = 0; i < ROUNDS; i++) {
            BlockState made = (i == 0 ? Blocks.OBSIDIAN : i % 4 == 0 ? Blocks.STONE : Blocks.COBBLESTONE).defaultBlockState();
            BlockEvent.FluidPlaceBlockEvent event = ModLoader.GAME_BUS.post(new BlockEvent.FluidPlaceBlockEvent(level, pos, lava, made));
            level.setBlock(pos, event.getNewState(), 3);
            generated.merge(made + " -> " + level.getBlockState(pos), 1, Integer::sum);
        }
        System.out.println("Lava/water generator, " + ROUNDS + " placements: " + generated);
    }
}
