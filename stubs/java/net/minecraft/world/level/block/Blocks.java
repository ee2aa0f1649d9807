// Stand-in for Minecraft's Blocks: the vanilla blocks that the mod, its runs and configs use.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class Blocks {
    public static final Block AIR = register("air");
    public static final Block STONE = register("stone");
    public static final Block COBBLESTONE = register("cobblestone");
    public static final Block OBSIDIAN = register("obsidian");
    public static final Block LAVA = register("lava");
    public static final Block WATER = register("water");
    public static final Block IRON_ORE = register("iron_ore");
    public static final Block COAL_ORE = register("coal_ore");
    public static final Block DIAMOND_ORE = register("diamond_ore");

    private Blocks() {
    }

    public static void bootstrap() {
    }

    private static Block register(String name) {
        return BuiltInRegistries.BLOCK.register(new ResourceLocation("minecraft", name), new Block());
    }
}
