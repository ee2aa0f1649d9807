// Stand-in for NeoForge's ModConfigSpec: typed values with defaults and validators, filled from a TOML config.
package net.neoforged.neoforge.common;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import com.electronwill.nightconfig.core.UnmodifiableConfig;
import com.mojang.logging.LogUtils;

public final class ModConfigSpec {
    private final List<ConfigValue<?>> values;

    private ModConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    /** A missing value keeps its default, and so does one that fails its validator, with a warning. */
    @SuppressWarnings("unchecked")
    public void acceptConfig(UnmodifiableConfig config) {
        for (ConfigValue<?> value : values) {
            Object raw = config.get(value.path);
            if (raw != null && !value.validator.test(raw)) {
                LogUtils.getLogger().warn("Invalid config value {} = {}; keeping the default", value.path, raw);
                raw = null;
            }
            ((ConfigValue<Object>) value).value = raw != null ? raw : value.defaultValue;
        }
    }

    public static class ConfigValue<T> {
        private final String path;
        private final T defaultValue;
        private final Predicate<Object> validator;
        private T value;

        ConfigValue(String path, T defaultValue, Predicate<Object> validator) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.validator = validator;
            this.value = defaultValue;
        }

        public T get() {
            return value;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String path, boolean defaultValue) {
            super(path, defaultValue, Boolean.class::isInstance);
        }
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String prefix = "";

        public Builder push(String section) {
            prefix += section + ".";
            return this;
        }

        public Builder pop() {
            prefix = prefix.substring(0, prefix.lastIndexOf('.', prefix.length() - 2) + 1);
            return this;
        }

        /** The real NeoForge writes comments into the config file; this one only reads files. */
        public Builder comment(String... lines) {
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(prefix + name, defaultValue));
        }

        /** A list with any element that fails the element validator is rejected whole. */
        public <T> ConfigValue<List<? extends T>> defineList(String name, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
            return add(new ConfigValue<>(prefix + name, defaultValue, raw -> raw instanceof List<?> list && list.stream().allMatch(elementValidator)));
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(List.copyOf(values));
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            return value;
        }
    }
}
