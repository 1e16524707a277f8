/*
 * A string-keyed map that is created on the first non-null put and read or written only while
 * holding lock. The typed getters build on getParameter.
 */
package com.velvovik.internal.content;

import java.util.HashMap;

/**
 * String-keyed parameters (unit settings, request extras, ad extras), guarded by lock.
 */
public class ExtrasBundle {
    /**
     * Public, so subclasses also guard their own state with it, as AdapterConfig and
     * ContentRequest do.
     */
    public final Object lock = new Object();
    /**
     * Null until the first non-null putExtra, unless a subclass assigns it directly, as
     * ContentExtras does.
     */
    public HashMap<String, Object> parameters;

    /**
     * A null value removes the key.
     */
    public void putExtra(Object value, String key) {
        synchronized (lock) {
            HashMap<String, Object> parameters = this.parameters;
            if (value == null) {
                if (parameters != null) parameters.remove(key);
                return;
            }
            if (parameters == null) {
                parameters = new HashMap<>();
                this.parameters = parameters;
            }
            parameters.put(key, value);
        }
    }

    public Object getParameter(String key) {
        synchronized (lock) {
            HashMap<String, Object> parameters = this.parameters;
            return parameters != null ? parameters.get(key) : null;
        }
    }

    /**
     * A number or a numeric text; anything else gives def.
     */
    public int getInt(int def, String key) {
        Object value = getParameter(key);
        // Fractions are truncated: 2.9 gives 2.
        if (value instanceof Number) return ((Number) value).intValue();
        if (value instanceof String) {
            try {
                // Surrounding spaces are ignored, so " 30 " gives 30, while "3.5" or "" gives def.
                return Integer.parseInt(((String) value).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }
        // Reached for an absent key, a null value or any other type, such as a Boolean.
        return def;
    }
}
