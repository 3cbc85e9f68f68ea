// Stand-in for Forge's IEventBus (stubs/): binds a class's static @SubscribeEvent methods by their
// event type and priority, each class once; a cancelled event reaches no later listener.
package net.minecraftforge.eventbus.api;

import java.io.Serializable;
import java.lang.invoke.SerializedLambda;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

public final class IEventBus {
    private record Listener(Class<?> type, EventPriority priority, Consumer<Event> call) {
    }

    /** A listener the bus can read its event type from. */
    public interface EventConsumer<T extends Event> extends Consumer<T>, Serializable {
    }

    private final List<Listener> listeners = new ArrayList<>();
    private final Set<Class<?>> registered = new HashSet<>();

    public void register(Class<?> subscriber) {
        if (!registered.add(subscriber)) {
            return;
        }
        for (Method method : subscriber.getDeclaredMethods()) {
            SubscribeEvent subscribe = method.getAnnotation(SubscribeEvent.class);
            // A static annotated method without exactly one parameter is skipped silently, whereas
            // Forge throws for it.
            if (subscribe == null || !Modifier.isStatic(method.getModifiers()) || method.getParameterCount() != 1) {
                continue;
            }
            method.setAccessible(true);
            add(new Listener(method.getParameterTypes()[0], subscribe.priority(), event -> {
                try {
                    method.invoke(null, event);
                } catch (InvocationTargetException e) {
                    throw e.getCause() instanceof RuntimeException r ? r : new IllegalStateException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }));
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(EventConsumer<T> consumer) {
        try {
            Method writeReplace = consumer.getClass().getDeclaredMethod("writeReplace");
            writeReplace.setAccessible(true);
            String signature = ((SerializedLambda) writeReplace.invoke(consumer)).getInstantiatedMethodType();
            String type = signature.substring(2, signature.indexOf(';')).replace('/', '.');
            Class<?> eventType = Class.forName(type, false, consumer.getClass().getClassLoader());
            // Every lambda listener runs at NORMAL; Forge's addListener overloads also accept a
            // priority.
            add(new Listener(eventType, EventPriority.NORMAL, event -> consumer.accept((T) event)));
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Unable to read the event type of " + consumer, e);
        }
    }

    private void add(Listener listener) {
        listeners.add(listener);
        listeners.sort(Comparator.comparing(Listener::priority));
    }

    /** Returns whether the event ended cancelled. */
    public boolean post(Event event) {
        for (Listener listener : List.copyOf(listeners)) {
            // A cancelled event stops here for all later listeners, whereas Forge still hands it
            // to listeners set to receive cancelled events.
            if (event.isCanceled()) {
                break;
            }
            if (listener.type().isInstance(event)) {
                listener.call().accept(event);
            }
        }
        return event.isCanceled();
    }
}
