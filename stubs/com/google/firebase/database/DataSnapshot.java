/*
 * Stand-in for the Firebase Realtime Database client: an immutable view of one node of the local
 * JSON tree (see FirebaseDatabase).
 */
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    /**
     * Map, List, String, Long, Double, Boolean, or null where there is no data.
     */
    public Object getValue() {
        return value;
    }

    /**
     * In Firebase's key order: keys that are 32-bit integers first, by value, then the others as
     * strings. A leaf has no children.
     */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                children.add(new DataSnapshot((String) entry.getKey(), entry.getValue()));
            }
        } else if (value instanceof List) {
            List<?> list = (List<?>) value;
            for (int i = 0; i < list.size(); i++) {
                children.add(new DataSnapshot(String.valueOf(i), list.get(i)));
            }
        }
        children.sort((a, b) -> {
            Integer x = asInt(a.key), y = asInt(b.key);
            if (x != null && y != null) return x.compareTo(y);
            if (x != null || y != null) return x != null ? -1 : 1;
            return a.key.compareTo(b.key);
        });
        return children;
    }

    private static Integer asInt(String key) {
        try {
            return Integer.valueOf(key);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * This node's value filled into a new instance of clazz, or null where there is no data. A Map
     * fills it through its public setters or fields; keys it has no member for are ignored. A value
     * of another type than the member's is an error.
     */
    public <T> T getValue(Class<T> clazz) {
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
