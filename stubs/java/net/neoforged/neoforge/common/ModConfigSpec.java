// Stand-in for NeoForge's ModConfigSpec, over night-config's ConfigSpec.
package net.neoforged.neoforge.common;

import java.util.List;
import java.util.function.Predicate;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.ConfigSpec;
import com.mojang.logging.LogUtils;

public final class ModConfigSpec extends ConfigSpec {
    private Config values = Config.inMemory();

    /** Missing and invalid values (a list with any invalid element) keep the default. */
    public void acceptConfig(Config config) {
        correct(config, (action, path, incorrect, corrected) -> {
            if (action == CorrectionAction.REPLACE) {
                LogUtils.getLogger().warn("Invalid config value {} = {}; keeping the default", String.join(".", path), incorrect);
            }
        });
        values = config;
    }

    public class ConfigValue<T> {
        private final String path;

        ConfigValue(String path) {
            this.path = path;
        }

        public T get() {
            return values.get(path);
        }
    }

    public class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String path) {
            super(path);
        }
    }

    public static class Builder {
        private final ModConfigSpec spec = new ModConfigSpec();
        private String prefix = "";

        public Builder push(String section) {
            prefix += section + ".";
            return this;
        }

        public Builder pop() {
            prefix = prefix.substring(0, prefix.lastIndexOf('.', prefix.length() - 2) + 1);
            return this;
        }

        public Builder comment(String... lines) {
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            spec.define(prefix + name, defaultValue);
            return spec.new BooleanValue(prefix + name);
        }

        public <T> ConfigValue<List<? extends T>> defineList(String name, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
            spec.defineList(prefix + name, defaultValue, elementValidator);
            return spec.new ConfigValue<>(prefix + name);
        }

        public ModConfigSpec build() {
            spec.acceptConfig(spec.values);
            return spec;
        }
    }
}
