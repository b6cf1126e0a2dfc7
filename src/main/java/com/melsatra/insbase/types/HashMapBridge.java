/*
 * Lets callers that hold a String-to-String HashMap only as an Object create it, then read, write
 * and list its keys, with each static method casting the object back to HashMap.
 */
package com.melsatra.insbase.types;

import java.util.HashMap;
import java.util.Set;

class HashMapBridge {
    public HashMapBridge() {
    }

    public static String stringStringHashMapGet(Object object, String key) {
        return (String)((HashMap)object).get(key);
    }

    public static String[] stringStringHashMapKeys(Object object) {
        Set<String> set = ((HashMap)object).keySet();
        // The new String[0] makes toArray allocate an array of exactly the key count, in the map's
        // unspecified iteration order.
        return set.toArray(new String[0]);
    }

    public static Object stringStringHashMapNew() {
        return new HashMap<String, String>();
    }

    public static String stringStringHashMapPut(Object object, String key, String value) {
        return (String)((HashMap)object).put(key, value);
    }
}
