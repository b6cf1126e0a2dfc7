/*
 * A HashMap whose put compiles each key's string form into a regex and whose get returns the value
 * of the first pattern that fully matches the looked-up key, falling back to the plain map only
 * when no pattern matches.
 */
package com.torritec.sdk.common.misc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * Used Java Regex for mapping a value to a key
 */
public class RegExHashMap<K, V> extends HashMap<K, V> {
    private final ArrayList<Pattern> regExPatterns = new ArrayList<>();
    private final ArrayList<V> regExValues = new ArrayList<>();

    @Override
    public V get(Object key) {
        // Keys must be non-null, because toString is called on them before any lookup.
        String keyStr = key.toString();

        // Patterns are tried in insertion order and the first full match wins; after put("a.*", x)
        // and put("ab", y), get("ab") returns x.
        for (int i = 0; i < regExPatterns.size(); i++)
            if (regExPatterns.get(i).matcher(keyStr).matches())
                return regExValues.get(i);

        return super.get(key);
    }

    /**
     * Entries go only into the pattern lists, not the underlying map, and the new value is
     * returned rather than the previous one.
     */
    @Override
    public V put(K key, V value) {
        regExPatterns.add(Pattern.compile(key.toString()));
        regExValues.add(value);
        return value;
    }
}
