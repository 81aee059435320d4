// Stand-in for GetSocial's component resolver.
package im.getsocial.sdk.internal.injection;

import im.getsocial.sdk.internal.injection.annotation.*;

import java.lang.reflect.*;
import java.util.*;

public final class ComponentResolver {
    private static final Map<Class<?>, Object> COMPONENTS = new HashMap<>();

    public static <T> T get(final Class<T> type) {
        Object component = COMPONENTS.get(type);
        if (component == null) {
            try {
                component = type.getDeclaredConstructor().newInstance();
            } catch (final ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            COMPONENTS.put(type, component);
        }
        return type.cast(component);
    }

    public static void inject(final Object target) {
        for (Field field : target.getClass().getDeclaredFields()) {
            if (field.isAnnotationPresent(Inject.class)) {
                field.setAccessible(true);
                try {
                    field.set(target, get(field.getType()));
                } catch (final IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
