// Stand-in for Forge's event bus: calls the static @SubscribeEvent methods of registered classes.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.LinkedHashSet;
import java.util.Set;

/** A small event bus; registering a class twice has no further effect. */
public final class EventBus {
    private final Set<Class<?>> subscribers = new LinkedHashSet<>();

    /** Registers the static @SubscribeEvent methods of the class. */
    public void register(Class<?> subscriber) {
        subscribers.add(subscriber);
    }

    /** Calls every subscribed method whose parameter type accepts the event, and returns it. */
    public <E> E post(E event) {
        for (Class<?> subscriber : subscribers) {
            for (Method method : subscriber.getDeclaredMethods()) {
                if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers())
                        && method.getParameterCount() == 1
                        && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.setAccessible(true);
                        method.invoke(null, event);
                    } catch (InvocationTargetException exception) {
                        if (exception.getCause() instanceof RuntimeException runtime) {
                            throw runtime;
                        }
                        throw new IllegalStateException(exception.getCause());
                    } catch (IllegalAccessException exception) {
                        throw new IllegalStateException(exception);
                    }
                }
            }
        }
        return event;
    }
}
