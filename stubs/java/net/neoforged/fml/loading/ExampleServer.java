// Example server (a stand-in for a Minecraft server): a lava/water generator with Create's drill above it.
package net.neoforged.fml.loading;

import java.util.Map;
import java.util.TreeMap;

import com.simibubi.create.content.kinetics.drill.CobbleGenOptimisation;
import com.simibubi.create.content.kinetics.drill.DrillBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.event.level.BlockEvent;

public final class ExampleServer {
    private static final int ROUNDS = 1000;

    public static void main(String[] args) throws Exception {
        ModLoader.startServer(args.length > 0 ? args[0] : "");
        ServerLevel level = new ServerLevel();
        BlockPos pos = new BlockPos(0, 64, 0);
        level.setBlock(pos.relative(Direction.EAST), Blocks.LAVA.defaultBlockState(), 3);
        level.setBlock(pos.relative(Direction.WEST), Blocks.WATER.defaultBlockState(), 3);
        Map<String, Integer> generated = new TreeMap<>(), drilled = new TreeMap<>(), outputs = new TreeMap<>();
        // Cobblestone; every fourth time stone (lava onto water); once obsidian (water onto a lava source).
        for (int i = 0; i < ROUNDS; i++) {
            BlockState made = (i == 0 ? Blocks.OBSIDIAN : i % 4 == 0 ? Blocks.STONE : Blocks.COBBLESTONE).defaultBlockState();
            level.setBlock(pos, ModLoader.GAME_BUS.post(new BlockEvent.FluidPlaceBlockEvent(level, pos, pos.relative(Direction.EAST), made)).getNewState(), 3);
            generated.merge(made + " -> " + level.getBlockState(pos), 1, Integer::sum);
        }
        // Before breaking its block, the drill asks whether it is generator output.
        DrillBlockEntity drill = new DrillBlockEntity(level, pos.relative(Direction.UP), Direction.DOWN);
        for (int i = 0; i < ROUNDS; i++) {
            BlockState state = level.getBlockState(pos);
            drilled.merge((drill.optimiseCobbleGen(state) ? "took " : "did not take ") + state, 1, Integer::sum);
            outputs.merge(CobbleGenOptimisation.determineOutput(level, pos, null).toString(), 1, Integer::sum);
        }
        System.out.println("Lava/water generator, " + ROUNDS + " placements: " + generated);
        System.out.println("Create drill, " + ROUNDS + " rounds: " + drilled + ", left " + level.getBlockState(pos));
        System.out.println("Create determineOutput, " + ROUNDS + " calls: " + outputs);
    }
}
