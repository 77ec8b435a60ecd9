/*
 * Stand-in for the Firebase Realtime Database client's mapper from snapshot values to the app's
 * model classes (see com.google.firebase.database.FirebaseDatabase).
 */
package com.google.firebase.database.core.utilities.encoding;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Map;

public class CustomClassMapper {

    /**
     * Fills a new instance of clazz from a Map through its public setters or fields; keys it has
     * no member for are ignored. A value of another type than the member's is an error.
     */
    public static <T> T convertToCustomClass(Object value, Class<T> clazz) {
        if (value == null) {
            return null;
        }
        if (!(value instanceof Map)) {
            throw new IllegalArgumentException("Can't convert " + value.getClass().getName() + " to " + clazz.getName());
        }
        try {
            T object = clazz.getConstructor().newInstance();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                String key = (String) entry.getKey();
                Method setter = setter(clazz, key);
                if (setter != null) {
                    setter.invoke(object, checked(entry.getValue(), setter.getParameterTypes()[0], key));
                    continue;
                }
                Field field = field(clazz, key);
                if (field != null) {
                    field.set(object, checked(entry.getValue(), field.getType(), key));
                }
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Can't create " + clazz.getName(), e);
        }
    }

    private static Method setter(Class<?> clazz, String key) {
        String name = "set" + Character.toUpperCase(key.charAt(0)) + key.substring(1);
        for (Method method : clazz.getMethods()) {
            if (method.getName().equals(name) && method.getParameterTypes().length == 1) {
                return method;
            }
        }
        return null;
    }

    private static Field field(Class<?> clazz, String key) {
        try {
            Field field = clazz.getField(key);
            return Modifier.isStatic(field.getModifiers()) ? null : field;
        } catch (NoSuchFieldException e) {
            return null;
        }
    }

    private static Object checked(Object value, Class<?> type, String key) {
        if (value != null && !type.isInstance(value)) {
            throw new IllegalArgumentException("Failed to convert " + value.getClass().getName() + " to " + type.getName() + " for " + key);
        }
        return value;
    }
}
