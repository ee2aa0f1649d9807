// Stand-in for NeoForge's mod loader: reads the mod's manifest, constructs its @Mod class, registers its
// @EventBusSubscriber classes on the game bus and, at server start, loads its server configs.
package net.neoforged.fml.loading;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.toml.TomlParser;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;

public final class ModLoader {
    public static final IEventBus GAME_BUS = BusBuilder.builder().build();
    private static ModContainer container;

    private ModLoader() {
    }

    /** Loads the mod once. Its classes are found by reading class files, as FML scans a mod without loading it. */
    public static synchronized ModContainer load() throws Exception {
        if (container != null) {
            return container;
        }
        URL manifest = ModLoader.class.getResource("/META-INF/neoforge.mods.toml");
        Config toml = new TomlParser().parse(manifest);
        container = new ModContainer(toml.<List<Config>>get("mods").get(0).get("modId"));
        try (Stream<Path> files = Files.walk(Path.of(manifest.toURI()).getParent().getParent())) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                ClassNode node = new ClassNode();
                new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
                for (AnnotationNode annotation : node.visibleAnnotations == null ? List.<AnnotationNode>of() : node.visibleAnnotations) {
                    if (annotation.values == null || !annotation.values.contains(container.modId)) {
                        continue;
                    }
                    Class<?> type = Class.forName(Type.getObjectType(node.name).getClassName());
                    if (annotation.desc.equals(Type.getDescriptor(Mod.class))) {
                        type.getConstructor(IEventBus.class, ModContainer.class).newInstance(BusBuilder.builder().build(), container);
                    } else if (annotation.desc.equals(Type.getDescriptor(EventBusSubscriber.class))) {
                        GAME_BUS.register(type);
                    }
                }
            }
        }
        return container;
    }

    /** Server start: loads the mod's server configs from the file; a missing file keeps the defaults. */
    public static void startServer(Path configFile) throws Exception {
        Config config = new TomlParser().parse(configFile, FileNotFoundAction.READ_NOTHING);
        load().configs.forEach((spec, type) -> {
            if (type == ModConfig.Type.SERVER) {
                spec.acceptConfig(config);
            }
        });
    }
}
