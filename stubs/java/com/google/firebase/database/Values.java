// Stand-in for Firebase Realtime Database (not served by the registry): see FirebaseDatabase.java.
// The value rules of the in-memory tree: what setValue stores and what getValue hands back.
// Stored nodes are immutable: a leaf (String, Boolean, Long for whole numbers, Double) or a
// TreeMap<String, Object> of non-empty children in key order; an absent value is null.
// Beans are written by their public getters and fields, and read back through setters, public
// fields, or the fields behind getters; property names come from the accessor with its leading
// capitals lower-cased (getDOB -> "dob").
package com.google.firebase.database;

import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

final class Values {
    private static final String TAG = "FirebaseDatabase";

    /**
     * Keys that are 32-bit integers ("07" too: the IR remotes' key lists "00".."39" are read in
     * this order) come first in numeric order, equal numbers by their text, then the rest as strings.
     */
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer ia = intKey(a), ib = intKey(b);
        if (ia != null && ib != null) return ia.equals(ib) ? a.compareTo(b) : ia.compareTo(ib);
        if (ia != null) return -1;
        if (ib != null) return 1;
        return a.compareTo(b);
    };

    private Values() {
    }

    static Integer intKey(String key) {
        if (key.isEmpty() || key.length() > 11 || key.charAt(0) == '+') {
            return null;
        }
        try {
            return Integer.parseInt(key);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static TreeMap<String, Object> newMap() {
        return new TreeMap<>(KEY_ORDER);
    }

    // ---- Java object -> stored node ---------------------------------------------------------

    static Object toNode(Object value) {
        if (value == null) return null;
        if (value instanceof String || value instanceof Boolean) return value;
        if (value instanceof Character) return value.toString();
        if (value instanceof Double || value instanceof Float) {
            double d = ((Number) value).doubleValue();
            return d == Math.rint(d) && Math.abs(d) < 9.007199254740992E15 ? (Object) (long) d : (Object) d;
        }
        if (value instanceof Number) return ((Number) value).longValue();
        if (value instanceof Enum) return ((Enum<?>) value).name();
        TreeMap<String, Object> map = newMap();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                if (!(e.getKey() instanceof String)) {
                    throw new DatabaseException("Maps with non-string keys are not supported");
                }
                putChild(map, (String) e.getKey(), toNode(e.getValue()));
            }
        } else if (value instanceof Collection) {
            int i = 0;
            for (Object o : (Collection<?>) value) putChild(map, String.valueOf(i++), toNode(o));
        } else if (value.getClass().isArray()) {
            throw new DatabaseException("Serializing Arrays is not supported, please use Lists instead");
        } else {
            Bean bean = Bean.of(value.getClass());
            for (Map.Entry<String, Object> e : bean.read(value).entrySet()) putChild(map, e.getKey(), toNode(e.getValue()));
        }
        return map.isEmpty() ? null : map;
    }

    private static void putChild(TreeMap<String, Object> map, String key, Object node) {
        if (node != null) map.put(key, node);
    }

    // ---- stored node -> plain Java (getValue()) ----------------------------------------------

    /** Objects as HashMap, objects whose keys are mostly 0..n as ArrayList, leaves as they are. */
    static Object toPlain(Object node) {
        if (!(node instanceof Map)) return node;
        Map<?, ?> map = (Map<?, ?>) node;
        int max = -1;
        boolean array = true;
        for (Object k : map.keySet()) {
            Integer i = intKey((String) k);
            if (i == null || i < 0 || !String.valueOf(i).equals(k)) {
                array = false;
                break;
            }
            max = Math.max(max, i);
        }
        if (array && max < 2 * map.size()) {
            ArrayList<Object> list = new ArrayList<>();
            for (int i = 0; i <= max; i++) list.add(toPlain(map.get(String.valueOf(i))));
            return list;
        }
        HashMap<String, Object> out = new HashMap<>();
        for (Map.Entry<?, ?> e : map.entrySet()) out.put((String) e.getKey(), toPlain(e.getValue()));
        return out;
    }

    // ---- stored node -> a given type (getValue(Class)) ---------------------------------------

    @SuppressWarnings("unchecked")
    static <T> T toClass(Object node, Class<T> cls) {
        return (T) toType(node, cls);
    }

    static Object toType(Object node, Type type) {
        if (node == null) return null;
        if (type instanceof WildcardType) type = ((WildcardType) type).getUpperBounds()[0];
        if (type instanceof ParameterizedType) {
            ParameterizedType p = (ParameterizedType) type;
            Class<?> raw = (Class<?>) p.getRawType();
            if (List.class.isAssignableFrom(raw) || raw == Collection.class) {
                return toList(node, p.getActualTypeArguments()[0], raw);
            }
            if (Map.class.isAssignableFrom(raw)) {
                return toMap(node, p.getActualTypeArguments()[1], raw);
            }
            return toType(node, raw);
        }
        if (!(type instanceof Class)) return toPlain(node);
        Class<?> cls = (Class<?>) type;
        if (cls == Object.class) return toPlain(node);
        if (cls == String.class) {
            if (node instanceof String) return node;
            throw fail(node, cls);
        }
        if (cls == Boolean.class || cls == boolean.class) {
            if (node instanceof Boolean) return node;
            throw fail(node, cls);
        }
        if (cls.isPrimitive() || Number.class.isAssignableFrom(cls)) return toNumber(node, cls);
        if (cls.isEnum()) {
            if (!(node instanceof String)) throw fail(node, cls);
            for (Object c : cls.getEnumConstants()) {
                if (((Enum<?>) c).name().equals(node)) return c;
            }
            throw new DatabaseException("Could not find enum value of " + cls.getName() + " for value \"" + node + "\"");
        }
        if (List.class.isAssignableFrom(cls) || cls == Collection.class) return toList(node, Object.class, cls);
        if (Map.class.isAssignableFrom(cls)) return toMap(node, Object.class, cls);
        if (cls.isArray()) throw new DatabaseException("Converting to Arrays is not supported, please use Lists instead");
        if (!(node instanceof Map)) throw fail(node, cls);
        return Bean.of(cls).create((Map<?, ?>) node);
    }

    private static Object toNumber(Object node, Class<?> cls) {
        if (!(node instanceof Number)) throw fail(node, cls);
        Number n = (Number) node;
        double d = n.doubleValue();
        if (cls == Integer.class || cls == int.class) {
            if (d < Integer.MIN_VALUE || d > Integer.MAX_VALUE) throw new DatabaseException("Numeric value out of 32-bit integer range: " + n);
            return n.intValue();
        }
        if (cls == Long.class || cls == long.class) {
            if (node instanceof Double && (d < Long.MIN_VALUE || d > Long.MAX_VALUE)) throw new DatabaseException("Numeric value out of 64-bit long range: " + n);
            return n.longValue();
        }
        if (cls == Double.class || cls == double.class) return d;
        if (cls == Float.class || cls == float.class) return n.floatValue();
        if (cls == Short.class || cls == short.class) return n.shortValue();
        if (cls == Byte.class || cls == byte.class) return n.byteValue();
        if (cls == Number.class) return n;
        throw fail(node, cls);
    }

    private static List<Object> toList(Object node, Type element, Class<?> raw) {
        Object plain = node instanceof Map ? toPlainShallow((Map<?, ?>) node) : node;
        if (!(plain instanceof List)) {
            throw new DatabaseException("Expected a List while deserializing, but got a " + node.getClass());
        }
        List<Object> out = new ArrayList<>();
        for (Object o : (List<?>) plain) out.add(toType(o, element));
        return out;
    }

    /** The list form of an array-like object, its elements left as stored nodes. */
    private static Object toPlainShallow(Map<?, ?> map) {
        Object plain = toPlain(map);
        if (!(plain instanceof List)) return plain;
        List<Object> list = new ArrayList<>();
        int size = ((List<?>) plain).size();
        for (int i = 0; i < size; i++) list.add(map.get(String.valueOf(i)));
        return list;
    }

    private static Map<String, Object> toMap(Object node, Type valueType, Class<?> raw) {
        if (!(node instanceof Map)) {
            throw new DatabaseException("Expected a Map while deserializing, but got a " + node.getClass());
        }
        Map<String, Object> out = raw.isAssignableFrom(HashMap.class) ? new HashMap<>() : new LinkedHashMap<>();
        if (!raw.isInterface() && !raw.isAssignableFrom(HashMap.class)) {
            try {
                @SuppressWarnings("unchecked")
                Map<String, Object> made = (Map<String, Object>) raw.getDeclaredConstructor().newInstance();
                out = made;
            } catch (ReflectiveOperationException e) {
                throw new DatabaseException("Can't create a " + raw.getName(), e);
            }
        }
        for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) out.put((String) e.getKey(), toType(e.getValue(), valueType));
        return out;
    }

    private static DatabaseException fail(Object node, Class<?> cls) {
        String from = node instanceof Map ? "java.util.HashMap" : node.getClass().getName();
        return new DatabaseException("Failed to convert value of type " + from + " to " + cls.getSimpleName());
    }

    // ---- beans --------------------------------------------------------------------------------

    static final class Bean {
        private static final Map<Class<?>, Bean> CACHE = new ConcurrentHashMap<>();
        private final Class<?> cls;
        private final Map<String, Method> getters = new TreeMap<>();
        private final Map<String, Method> setters = new HashMap<>();
        private final Map<String, Field> fields = new HashMap<>();

        private Bean(Class<?> cls) {
            this.cls = cls;
            // Annotations such as @Exclude, @PropertyName, @IgnoreExtraProperties and
            // @ThrowOnExtraProperties are not read here, whereas the real mapper honours them.
            for (Method m : cls.getMethods()) {
                if (Modifier.isStatic(m.getModifiers()) || m.getDeclaringClass() == Object.class) continue;
                String name = m.getName();
                if (m.getParameterCount() == 0 && m.getReturnType() != void.class
                        && (name.startsWith("get") && name.length() > 3 || name.startsWith("is") && name.length() > 2)) {
                    getters.put(propertyName(name), m);
                } else if (m.getParameterCount() == 1 && name.startsWith("set") && name.length() > 3) {
                    setters.put(propertyName(name), m);
                }
            }
            for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int mod = f.getModifiers();
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()) continue;
                    String name = Modifier.isPublic(mod) ? f.getName() : getterProperty(f.getName());
                    if (name != null && !fields.containsKey(name)) {
                        f.setAccessible(true);
                        fields.put(name, f);
                        // A private field behind a getter also takes a key in its own case (Name, Quantity).
                        if (!fields.containsKey(f.getName())) fields.put(f.getName(), f);
                    }
                }
            }
        }

        /** The property of the getter behind a private field (getDOB for DOB, isOn for on). */
        private String getterProperty(String field) {
            for (String p : getters.keySet()) if (p.equalsIgnoreCase(field)) return p;
            return null;
        }

        static Bean of(Class<?> cls) {
            return CACHE.computeIfAbsent(cls, Bean::new);
        }

        private static String propertyName(String accessor) {
            char[] chars = accessor.substring(accessor.startsWith("is") ? 2 : 3).toCharArray();
            for (int i = 0; i < chars.length && Character.isUpperCase(chars[i]); i++) {
                chars[i] = Character.toLowerCase(chars[i]);
            }
            return new String(chars);
        }

        Map<String, Object> read(Object bean) {
            Map<String, Object> out = new LinkedHashMap<>();
            try {
                for (Map.Entry<String, Method> e : getters.entrySet()) out.put(e.getKey(), e.getValue().invoke(bean));
                for (Map.Entry<String, Field> e : fields.entrySet()) {
                    if (Modifier.isPublic(e.getValue().getModifiers()) && !out.containsKey(e.getKey())) {
                        out.put(e.getKey(), e.getValue().get(bean));
                    }
                }
            } catch (ReflectiveOperationException e) {
                throw new DatabaseException("Failed to read a property of " + cls.getName(), e);
            }
            if (out.isEmpty()) throw new DatabaseException("No properties to serialize found on class " + cls.getName());
            return out;
        }

        Object create(Map<?, ?> node) {
            Object bean;
            try {
                java.lang.reflect.Constructor<?> ctor = cls.getDeclaredConstructor();
                ctor.setAccessible(true);
                bean = ctor.newInstance();
            } catch (NoSuchMethodException e) {
                throw new DatabaseException("Class " + cls.getName() + " does not define a no-argument constructor.");
            } catch (ReflectiveOperationException e) {
                throw new DatabaseException("Could not create " + cls.getName(), e);
            }
            for (Map.Entry<?, ?> e : node.entrySet()) {
                String key = (String) e.getKey();
                try {
                    Method setter = setters.get(key);
                    if (setter != null) {
                        setter.invoke(bean, primitive(toType(e.getValue(), setter.getGenericParameterTypes()[0]), setter.getParameterTypes()[0]));
                    } else if (fields.containsKey(key)) {
                        Field f = fields.get(key);
                        f.set(bean, primitive(toType(e.getValue(), f.getGenericType()), f.getType()));
                    } else {
                        Log.w(TAG, "No setter/field for " + key + " found on class " + cls.getName());
                    }
                } catch (ReflectiveOperationException ex) {
                    Throwable cause = ex.getCause() != null ? ex.getCause() : ex;
                    throw new DatabaseException("Could not set " + key + " on " + cls.getName() + ": " + cause, cause);
                }
            }
            return bean;
        }

        /** A null read into a primitive property keeps the primitive's default. */
        private static Object primitive(Object value, Class<?> type) {
            if (value != null || !type.isPrimitive()) return value;
            if (type == boolean.class) return false;
            if (type == char.class) return '\0';
            return toNumber(0L, type);
        }
    }
}
