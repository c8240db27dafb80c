package com.zenvolix.xintai.testing;

import android.content.Context;

import com.tencent.mmkv.MMKV;
import com.tencent.mmkv.MMKVHandler;
import com.tencent.mmkv.MMKVLogLevel;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Robolectric shadow of MMKV, whose native library does not load on the JVM: each store (one per
 * mmap id) keeps its values in a map and writes them through to a file under the root directory
 * that initialize sets, so a store opened again after {@link #reset()} (a restart) reads back what
 * was kept. Registered for every test in robolectric.properties.
 */
@Implements(MMKV.class)
public class ShadowMMKV {
    private static String root;
    /** A store's handle is its place in this list plus one; ids stay put so handles held across a reset stay valid. */
    private static final List<String> ids = new ArrayList<>();
    private static final Map<String, Store> open = new HashMap<>();

    private static final class Store {
        final File file;
        final HashMap<String, Object> values;

        @SuppressWarnings("unchecked")
        Store(File file) {
            this.file = file;
            HashMap<String, Object> read = new HashMap<>();
            if (file.exists()) {
                try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                    read = (HashMap<String, Object>) in.readObject();
                } catch (Exception e) {
                    throw new IllegalStateException("unreadable MMKV file " + file, e);
                }
            }
            values = read;
        }

        void save() {
            file.getParentFile().mkdirs();
            try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
                out.writeObject(values);
            } catch (Exception e) {
                throw new IllegalStateException("cannot write MMKV file " + file, e);
            }
        }

        boolean put(String key, Object value) {
            values.put(key, value);
            save();
            return true;
        }
    }

    /** Drops what the open stores hold in memory, as a process restart does; their files stay and are read again on next use. */
    @Resetter
    public static void reset() {
        open.clear();
    }

    private static Store store(long handle) {
        String id = ids.get((int) handle - 1);
        Store s = open.get(id);
        if (s == null) {
            s = new Store(new File(root, id + ".kv"));
            open.put(id, s);
        }
        return s;
    }

    private static long open(String id) {
        if (root == null) throw new IllegalStateException("You should Call MMKV.initialize() first.");
        int i = ids.indexOf(id);
        if (i < 0) {
            ids.add(id);
            i = ids.size() - 1;
        }
        return i + 1;
    }

    @Implementation
    protected static String initialize(Context context, String rootDir, MMKV.LibLoader loader, MMKVLogLevel logLevel, MMKVHandler handler) {
        // A process has one root: the app's singletons (GlobalVar, AppEnv) initialize MMKV in
        // whichever test first uses them, and a later test's files dir must not move stores already open.
        if (root == null) root = rootDir;
        new File(root).mkdirs();
        ReflectionHelpers.setStaticField(MMKV.class, "rootDir", root);
        return root;
    }

    @Implementation
    protected static long getMMKVWithID(String mmapID, int mode, String cryptKey, String rootPath, long expectedCapacity) {
        return open(mmapID);
    }

    @Implementation
    protected static long getDefaultMMKV(int mode, String cryptKey) {
        return open("mmkv.default");
    }

    /** Every store here is opened in the mode it was asked for. */
    @Implementation
    protected static boolean checkProcessMode(long handle) {
        return true;
    }

    @Implementation
    protected boolean encodeBool(long handle, String key, boolean value) { return store(handle).put(key, value); }

    @Implementation
    protected boolean decodeBool(long handle, String key, boolean defaultValue) {
        Object v = store(handle).values.get(key);
        return v instanceof Boolean ? (Boolean) v : defaultValue;
    }

    @Implementation
    protected boolean encodeInt(long handle, String key, int value) { return store(handle).put(key, value); }

    @Implementation
    protected int decodeInt(long handle, String key, int defaultValue) {
        Object v = store(handle).values.get(key);
        return v instanceof Number ? ((Number) v).intValue() : defaultValue;
    }

    @Implementation
    protected boolean encodeLong(long handle, String key, long value) { return store(handle).put(key, value); }

    @Implementation
    protected long decodeLong(long handle, String key, long defaultValue) {
        Object v = store(handle).values.get(key);
        return v instanceof Number ? ((Number) v).longValue() : defaultValue;
    }

    @Implementation
    protected boolean encodeFloat(long handle, String key, float value) { return store(handle).put(key, value); }

    @Implementation
    protected float decodeFloat(long handle, String key, float defaultValue) {
        Object v = store(handle).values.get(key);
        return v instanceof Number ? ((Number) v).floatValue() : defaultValue;
    }

    @Implementation
    protected boolean encodeDouble(long handle, String key, double value) { return store(handle).put(key, value); }

    @Implementation
    protected double decodeDouble(long handle, String key, double defaultValue) {
        Object v = store(handle).values.get(key);
        return v instanceof Number ? ((Number) v).doubleValue() : defaultValue;
    }

    @Implementation
    protected boolean encodeString(long handle, String key, String value) {
        if (value == null) {
            removeValueForKey(handle, key);
            return true;
        }
        return store(handle).put(key, value);
    }

    @Implementation
    protected String decodeString(long handle, String key, String defaultValue) {
        Object v = store(handle).values.get(key);
        return v instanceof String ? (String) v : defaultValue;
    }

    @Implementation
    protected boolean encodeSet(long handle, String key, String[] value) {
        if (value == null) {
            removeValueForKey(handle, key);
            return true;
        }
        return store(handle).put(key, new HashSet<>(Arrays.asList(value)));
    }

    @Implementation
    protected String[] decodeStringSet(long handle, String key) {
        Object v = store(handle).values.get(key);
        return v instanceof HashSet ? ((HashSet<?>) v).toArray(new String[0]) : null;
    }

    @Implementation
    protected boolean encodeBytes(long handle, String key, byte[] value) {
        if (value == null) {
            removeValueForKey(handle, key);
            return true;
        }
        return store(handle).put(key, value.clone());
    }

    @Implementation
    protected byte[] decodeBytes(long handle, String key) {
        Object v = store(handle).values.get(key);
        return v instanceof byte[] ? ((byte[]) v).clone() : null;
    }

    @Implementation
    protected boolean containsKey(long handle, String key) { return store(handle).values.containsKey(key); }

    @Implementation
    protected String[] allKeys(long handle, boolean filterExpire) {
        return store(handle).values.keySet().toArray(new String[0]);
    }

    @Implementation
    protected long count(long handle, boolean filterExpire) { return store(handle).values.size(); }

    @Implementation
    protected void removeValueForKey(long handle, String key) {
        Store s = store(handle);
        if (s.values.remove(key) != null) s.save();
    }

    @Implementation
    protected void removeValuesForKeys(String[] keys) {
        Store s = store(ReflectionHelpers.<Long>getField(realMMKV, "nativeHandle"));
        for (String key : keys) s.values.remove(key);
        s.save();
    }

    @Implementation
    protected void clearAll() {
        Store s = store(ReflectionHelpers.<Long>getField(realMMKV, "nativeHandle"));
        s.values.clear();
        s.save();
    }

    @org.robolectric.annotation.RealObject
    private MMKV realMMKV;

    /** Names what each store holds, for test failure messages. */
    public static Map<String, Object> contents(MMKV mmkv) {
        return new HashMap<>(store(ReflectionHelpers.<Long>getField(mmkv, "nativeHandle")).values);
    }
}
