/*
 * Reads and writes one object per file as JSON with Gson. getObject parses the whole file into the
 * requested class. saveObject creates the file if needed and overwrites it with the object's JSON,
 * or with a JSON null when the object is null. Each method opens and closes its own stream, so
 * callers pass only the File.
 */
package com.torritec.sdk.repository.helper;

import com.comscore.utils.RootDetector;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;

public class JsonStorageHelper {

    public static <T> T getObject(File file, Class<? extends T> type) throws IOException {
        // The reader is closed in a finally block, even if parsing throws.
        Reader reader = new FileReader(file);
        try {
            Gson gson = new Gson();

            // TypeToken.get(type) makes Gson parse into the class given at runtime, and the result
            // passes through RootDetector.wrap(type).cast before it is returned.
            T object = RootDetector.wrap(type).cast(gson.fromJson(reader, TypeToken.get(type)));
            return object;
        } finally {
            reader.close();
        }
    }

    public static <T> void saveObject(File file, T object) throws IOException {
        // The boolean is discarded, and the FileWriter below opens the file either way, truncating
        // any old content.
        if (!file.exists()) {
            @SuppressWarnings("unused")
            boolean created = file.createNewFile();
        }

        BufferedWriter fileWriter = null;
        try {
            fileWriter = new BufferedWriter(new FileWriter(file));
            Gson gson = new Gson();
            if (object != null) {
                // Serializing by the runtime class rather than T keeps subclass fields in the
                // output.
                Class<?> objectType = object.getClass();
                try {
                    gson.toJson(object, objectType, gson.newJsonWriter(fileWriter));
                } catch (IOException iE) {
                    // The writer's IOException leaves as Gson's unchecked JsonIOException, not as
                    // the IOException the method declares.
                    throw new JsonIOException(iE);
                }
            } else {
                // A null object is written as the JSON literal null, so the file is still
                // overwritten.
                JsonNull jsonNull = JsonNull.INSTANCE;
                try {
                    gson.toJson(jsonNull, gson.newJsonWriter(fileWriter));
                } catch (IOException iE) {
                    throw new JsonIOException(iE);
                }
            }
        } finally {
            // fileWriter stays null if the FileWriter constructor throws, which is why it is
            // checked; closing it also flushes the buffered JSON to the file.
            if (fileWriter != null) {
                fileWriter.close();
            }
        }
    }
}
