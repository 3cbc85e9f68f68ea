// Stand-in for Forge's mod loading (stubs/): for a chosen Dist, constructs each @Mod class in turn on a
// mod bus of its own, registers the @Mod.EventBusSubscriber classes of its package on their bus, fires
// the registry event, and on the client the client start-up events.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

public final class ModLoader {
    private ModLoader() {
    }

    public static void load(Dist dist, Class<?>... modClasses) {
        // Each mod finishes every step before the next starts; Forge runs each loading stage
        // across all mods.
        for (Class<?> modClass : modClasses) {
            String modId = modClass.getAnnotation(Mod.class).value();
            IEventBus modBus = new IEventBus();
            FMLJavaModLoadingContext.begin(modBus);
            try {
                modClass.getConstructor().newInstance();
            } catch (InvocationTargetException e) {
                throw new IllegalStateException("Mod " + modId + " failed to construct", e.getCause());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Mod " + modId + " can't be constructed", e);
            }
            // Only classes under the mod class's package are scanned and their modid is ignored;
            // Forge matches subscribers to the mod by modid.
            for (Class<?> subscriber : subscribers(modClass)) {
                Mod.EventBusSubscriber annotation = subscriber.getAnnotation(Mod.EventBusSubscriber.class);
                if (Arrays.asList(annotation.value()).contains(dist)) {
                    (annotation.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(subscriber);
                }
            }
            // One event serves all registries; Forge posts one per registry.
            modBus.post(new RegisterEvent());
            if (dist == Dist.CLIENT) {
                Minecraft.m_91087_().setUp(modBus, modId);
            }
        }
    }

    private static List<Class<?>> subscribers(Class<?> modClass) {
        try {
            Path root = Path.of(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
            try (Stream<Path> files = Files.walk(root.resolve(modClass.getPackageName().replace('.', '/')))) {
                return files.map(file -> root.relativize(file).toString())
                        .filter(name -> name.endsWith(".class"))
                        .<Class<?>>map(name -> load(name.substring(0, name.length() - 6).replace('/', '.'), modClass))
                        .filter(type -> type.isAnnotationPresent(Mod.EventBusSubscriber.class))
                        .sorted((a, b) -> a.getName().compareTo(b.getName()))
                        .toList();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Class<?> load(String name, Class<?> modClass) {
        try {
            return Class.forName(name, false, modClass.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
