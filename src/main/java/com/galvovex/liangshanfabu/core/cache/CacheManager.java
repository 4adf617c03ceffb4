/*
 * Keeps one file per key in a "CacheManager" folder under the cache dir, writing values with Java
 * serialization and reading them back the same way. get returns one instance built on the
 * application context. Reads and writes lock that instance, so they never overlap.
 */
package com.galvovex.liangshanfabu.core.cache;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * A key-value store on disk, one file per key under the app's cache folder. Strings and
 * Serializable objects are kept alike; a missing or unreadable entry reads as null.
 */
public class CacheManager {
    private static CacheManager instance;
    private final File dir;

    private CacheManager(Context context) {
        // Uses the application context, so the single instance does not hold on to an activity.
        dir = new File(context.getApplicationContext().getCacheDir(), "CacheManager");
        dir.mkdirs();
    }

    public static synchronized CacheManager get(Context context) {
        if (instance == null) {
            instance = new CacheManager(context);
        }
        return instance;
    }

    /**
     * value must be a String or Serializable.
     */
    public void put(String key, Object value) {
        write(key, value);
    }

    public String getAsString(String key) {
        Object value = read(key);
        return value instanceof String ? (String) value : null;
    }

    @SuppressWarnings("unchecked")
    public <T> T getAsObject(String key) {
        try {
            return (T) read(key);
        } catch (ClassCastException e) {
            return null;
        }
    }

    public void remove(String key) {
        file(key).delete();
    }

    private File file(String key) {
        // Characters other than letters, digits and _ . - become "_". The key's hash code in front
        // keeps apart keys that clean up to the same name, such as "a/b" and "a:b", unless their
        // hashes happen to coincide.
        return new File(dir, String.valueOf(key.hashCode()) + "_" + key.replaceAll("[^A-Za-z0-9_.-]", "_"));
    }

    private synchronized void write(String key, Object value) {
        // Putting null deletes the entry, so it then reads as null.
        if (value == null) {
            remove(key);
            return;
        }
        // Recreated in case the cache folder was cleared after construction.
        dir.mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
            out.writeObject(value);
        } catch (IOException e) {
            // A failed write leaves a partial file that cannot be read back, so the file is
            // deleted.
            file(key).delete();
        }
    }

    private synchronized Object read(String key) {
        File f = file(key);
        if (!f.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(f))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }
}
