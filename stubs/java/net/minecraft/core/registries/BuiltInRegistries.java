// Stand-in for Minecraft's BuiltInRegistries: blocks only.
package net.minecraft.core.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public final class BuiltInRegistries {
    public static final Registry<Block> BLOCK = new Registry<>();

    public static final class Registry<T> {
        private final Map<ResourceLocation, T> entries = new LinkedHashMap<>();

        public T register(ResourceLocation id, T value) {
            entries.put(id, value);
            return value;
        }

        public Optional<T> getOptional(ResourceLocation id) {
            return Optional.ofNullable(entries.get(id));
        }

        public ResourceLocation getKey(T value) {
            return entries.entrySet().stream().filter(e -> e.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
        }
    }
}
