// Stand-in for NeoForge's ModLoader.
package net.neoforged.fml;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Constructor;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

/** La parte de FML: carga los mods de las raíces con META-INF/neoforge.mods.toml, una vez por proceso. */
public final class ModLoader {
    private static final Pattern MOD_ID = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"");
    private static final List<ModContainer> MODS = new ArrayList<>();
    private static Dist loadedDist;

    private ModLoader() {
    }

    public static synchronized void load(Dist dist) {
        if (loadedDist != null) {
            if (loadedDist != dist) {
                throw new IllegalStateException("Mods already loaded for " + loadedDist);
            }
            return;
        }
        loadedDist = dist;
        CreativeModeTabs.bootstrap();
        List<Class<?>> classes = new ArrayList<>();
        try {
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            for (URL toml : Collections.list(loader.getResources("META-INF/neoforge.mods.toml"))) {
                // Every modId assignment in the file, including ones inside dependency tables,
                // becomes a mod here; FML parses the TOML and takes ids only from the mods
                // entries.
                Matcher matcher = MOD_ID.matcher(new String(toml.openStream().readAllBytes()));
                while (matcher.find()) {
                    MODS.add(new ModContainer(matcher.group(1)));
                    Language.getInstance().loadModLanguage(matcher.group(1), "en_us");
                }
                classes.addAll(scanClasses(loader, toml));
            }
        } catch (IOException error) {
            throw new UncheckedIOException(error);
        }

        classes.stream()
                .filter(type -> type.isAnnotationPresent(Mod.class))
                .filter(type -> Arrays.asList(type.getAnnotation(Mod.class).dist()).contains(dist))
                .sorted(Comparator.comparingInt(type -> -type.getAnnotation(Mod.class).dist().length))
                .forEach(type -> construct(type, getModContainer(type.getAnnotation(Mod.class).value()).orElseThrow(), dist));
        for (Class<?> type : classes) {
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            if (subscriber != null && Arrays.asList(subscriber.value()).contains(dist)) {
                IEventBus bus = subscriber.bus() == EventBusSubscriber.Bus.MOD
                        ? getModContainer(subscriber.modid()).orElseThrow().getEventBus()
                        : NeoForge.EVENT_BUS;
                bus.register(type);
            }
        }

        for (Registry<?> registry : BuiltInRegistries.REGISTRIES) {
            postEvent(new RegisterEvent(registry));
        }
        postEvent(new RegisterPayloadHandlersEvent());
        if (dist.isClient()) {
            postEvent(new RegisterClientExtensionsEvent());
            postEvent(new EntityRenderersEvent.RegisterRenderers());
            postEvent(new FMLClientSetupEvent());
        }
        // Tab contents are built once here, without operator permissions; vanilla rebuilds them on
        // the client when the creative screen needs them.
        for (var id : BuiltInRegistries.CREATIVE_MODE_TAB.keySet()) {
            BuiltInRegistries.CREATIVE_MODE_TAB.get(id).buildContents(new CreativeModeTab.ItemDisplayParameters(false));
        }
    }

    public static void postEvent(Event event) {
        for (ModContainer container : MODS) {
            container.getEventBus().post(event);
        }
    }

    public static Optional<ModContainer> getModContainer(String modId) {
        return MODS.stream().filter(container -> container.getModId().equals(modId)).findFirst();
    }

    private static List<Class<?>> scanClasses(ClassLoader loader, URL toml) throws IOException {
        Path root;
        try {
            root = Path.of(toml.toURI()).getParent().getParent();
        } catch (URISyntaxException error) {
            throw new IOException(error);
        }
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            // FML reads annotations from scan data without loading classes; here every class file
            // under the root is loaded uninitialised and any that fail to load or link are
            // skipped.
            for (Path file : (Iterable<Path>) files.filter(path -> path.toString().endsWith(".class"))::iterator) {
                String name = root.relativize(file).toString().replace('/', '.');
                try {
                    classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, loader));
                } catch (ClassNotFoundException | LinkageError error) {
                }
            }
        }
        return classes;
    }

    private static void construct(Class<?> type, ModContainer container, Dist dist) {
        try {
            // Takes the first public constructor and passes null for any other parameter type; FML
            // requires exactly one public constructor and rejects unsupported parameters.
            Constructor<?> constructor = type.getConstructors()[0];
            Object[] args = Arrays.stream(constructor.getParameterTypes())
                    .map(param -> param == IEventBus.class ? container.getEventBus()
                            : param == ModContainer.class ? container
                            : param == Dist.class ? dist : null)
                    .toArray();
            constructor.newInstance(args);
        } catch (ReflectiveOperationException error) {
            throw new IllegalStateException("Failed to construct mod " + type.getName(), error);
        }
    }
}
