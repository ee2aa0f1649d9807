// Stand-in for Minecraft's Blocks: those the mod, its runs and configs use.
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

    private static Block register(String name) {
        return BuiltInRegistries.BLOCK.register(new ResourceLocation("minecraft", name), new Block());
    }
}
