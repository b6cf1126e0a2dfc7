/*
 * Saves every field marked @Persist, from an object's class and all its superclasses, into a
 * Bundle as JSON strings, and writes them back by reflection. save builds one key per field that
 * encodes the declaring class, the field's type name and the field name. restore parses each key,
 * checks that the declaring class fits the target object, and sets the field from the stored
 * string. Keys that don't match the pattern are skipped, so the bundle can hold other entries too.
 */
package com.torritec.sdk.common.misc;

import android.os.Bundle;

import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BundlePersister {
    private static final String DELIM = "*";
    private static final String PREFIX = "pErsIster213312";
    /**
     * Groups are declaring class, type name and field name, split at '*'; e.g. the key PREFIX +
     * "com.example.Foo*int*count" gives "com.example.Foo", "int" and "count".
     */
    private static final Pattern PATTERN = Pattern.compile(PREFIX + "(\\S+)\\*(\\S+)\\*(\\S+)");

    private BundlePersister(){}

    /**
     * Walks up the superclass chain until getSuperclass returns null, so private fields of parents
     * are collected too, with the subclass's fields first.
     */
    private static void collectFields(List<Field> fields, Class<?> clazz) {
        for (Field field : clazz.getDeclaredFields())
            if (field.isAnnotationPresent(Persist.class))
                fields.add(field);

        if (clazz.getSuperclass() != null)
            collectFields(fields, clazz.getSuperclass());
    }

    public static void restore(Object object, Bundle bundle) {
        Gson gson = new Gson();
        Set<String> keys = bundle.keySet();

        for (String key : keys) {
            Matcher matcher = PATTERN.matcher(key);
            if (!matcher.matches())
                continue;

            try {
                // A key saved from an unrelated class is skipped; so is one whose declaring class
                // no longer loads, which lands in the outer catch.
                Class<?> declaringClass = Class.forName(matcher.group(1));
                if (!declaringClass.isAssignableFrom(object.getClass()))
                    continue;

                // The field is looked up on the class that declared it, not on the object's
                // runtime class, so private fields of a superclass resolve.
                Field field = declaringClass.getDeclaredField(matcher.group(3));
                field.setAccessible(true);
                try {
                    // Names such as "int" are not loadable classes, so for primitive fields this
                    // throws and control moves to the primitive branch. Reference types are
                    // rebuilt with the field's generic type, so a List<String> keeps its element
                    // type.
                    Class<?> fieldType = Class.forName(matcher.group(2));
                    field.set(object, gson.fromJson(bundle.getString(key), field.getGenericType()));
                } catch (ClassNotFoundException e) {
                    // primitive types can't be looked up by name, so parse them directly
                    Class<?> fieldType = field.getType();
                    // The string is what Gson wrote in save, e.g. an int 5 was stored as "5" and
                    // true as "true". A char is stored as a quoted JSON string, so it goes back
                    // through Gson instead of a parse call.
                    String value = bundle.getString(key);
                    if (boolean.class == fieldType)
                        field.setBoolean(object, Boolean.parseBoolean(value));
                    else if (byte.class == fieldType)
                        field.setByte(object, Byte.parseByte(value));
                    else if (char.class == fieldType)
                        field.setChar(object, gson.fromJson(value, char.class));
                    else if (short.class == fieldType)
                        field.setShort(object, Short.parseShort(value));
                    else if (int.class == fieldType)
                        field.setInt(object, Integer.parseInt(value));
                    else if (long.class == fieldType)
                        field.setLong(object, Long.parseLong(value));
                    else if (float.class == fieldType)
                        field.setFloat(object, Float.parseFloat(value));
                    else if (double.class == fieldType)
                        field.setDouble(object, Double.parseDouble(value));
                }
            } catch (NoSuchFieldException | IllegalAccessException | ClassNotFoundException e) {
                // A failure is printed and the loop moves on, so one bad key does not stop the
                // other fields from being restored.
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes one string entry per annotated field; a field with the same key overwrites whatever
     * the bundle held under it.
     */
    public static void save(Object object, Bundle bundle) {
        Gson gson = new Gson();
        List<Field> fields = new ArrayList<>();
        collectFields(fields, object.getClass());

        for (Field field : fields) {
            try {
                field.setAccessible(true);
                // Key layout must match PATTERN in restore: prefix, declaring class, '*', type
                // name, '*', field name.
                bundle.putString(PREFIX
                        + field.getDeclaringClass().getName() + DELIM
                        + field.getType().getName() + DELIM
                        + field.getName(), gson.toJson(field.get(object)));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }
}
