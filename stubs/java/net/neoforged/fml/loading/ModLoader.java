// Stand-in for NeoForge's mod loader.
package net.neoforged.fml.loading;

import java.lang.reflect.Method;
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

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public final class ModLoader {
    public static final IEventBus GAME_BUS = BusBuilder.builder().build();
    private static final ModContainer CONTAINER = new ModContainer();
    private static String modId;

    private static synchronized void load() throws Exception {
        if (modId != null) {
            return;
        }
        URL manifest = ModLoader.class.getResource("/META-INF/neoforge.mods.toml");
        Config toml = new TomlParser().parse(manifest);
        modId = toml.<List<Config>>get("mods").get(0).get("modId");
        // Mixin must reach its DEFAULT phase before a class that a mixin targets is loaded.
        MixinBootstrap.init();
        toml.<List<Config>>get("mixins").forEach(mixins -> Mixins.addConfiguration(mixins.get("config")));
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        // Class files are read, not loaded, as a mixin class must never be loaded.
        try (Stream<Path> files = Files.walk(Path.of(manifest.toURI()).getParent().getParent())) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                ClassNode node = new ClassNode();
                new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
                for (AnnotationNode annotation : node.visibleAnnotations == null ? List.<AnnotationNode>of() : node.visibleAnnotations) {
                    if (annotation.values != null && annotation.values.contains(modId)) {
                        Class<?> type = Class.forName(Type.getObjectType(node.name).getClassName());
                        if (annotation.desc.equals(Type.getDescriptor(Mod.class))) {
                            type.getConstructor(IEventBus.class, ModContainer.class).newInstance(BusBuilder.builder().build(), CONTAINER);
                        } else if (annotation.desc.equals(Type.getDescriptor(EventBusSubscriber.class))) {
                            GAME_BUS.register(type);
                        }
                    }
                }
            }
        }
    }

    /** Loads the server configs from the file, by default serverconfig/<modid>-server.toml. */
    public static void startServer(String configFile) throws Exception {
        load();
        Config config = new TomlParser().parse(Path.of(configFile.isBlank() ? "serverconfig/" + modId + "-server.toml" : configFile), FileNotFoundAction.READ_NOTHING);
        CONTAINER.serverConfigs.forEach(spec -> spec.acceptConfig(config));
    }
}
