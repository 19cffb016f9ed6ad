// Stand-in for Forge's event bus: calls a class's static @SubscribeEvent methods with the events they take.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus {
    private final Set<Method> listeners = new LinkedHashSet<>();

    public void register(Object target) {
        // Only a Class is accepted, and an instance fails the cast, unlike Forge, which then
        // registers that object's non-static methods.
        for (Method method : ((Class<?>) target).getMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers())) listeners.add(method);
        }
    }

    // Answers whether the event was cancelled.
    public boolean post(Event event) {
        for (Method listener : listeners) {
            try {
                if (listener.getParameterTypes()[0].isInstance(event)) listener.invoke(null, event);
            } catch (InvocationTargetException e) {
                throw e.getCause() instanceof RuntimeException cause ? cause : new IllegalStateException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return event.isCanceled();
    }
}
