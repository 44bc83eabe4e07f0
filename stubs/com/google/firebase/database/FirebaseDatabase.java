// Stand-in for the Firebase Realtime Database, which no registry serves: one tree in memory for the
// process, with no data built in. Listeners hear their snapshot on the main thread.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    private final Map<String, Object> root = new HashMap<>();
    private final Map<List<String>, List<ValueEventListener>> listeners = new HashMap<>();
    private int keyCount;

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<String>());
    }

    synchronized void addListener(List<String> path, ValueEventListener listener) {
        List<ValueEventListener> atPath = listeners.get(path);
        if (atPath == null) {
            atPath = new ArrayList<>();
            listeners.put(path, atPath);
        }
        atPath.add(listener);
        tell(path, listener);
    }

    /** Stores the value at the path (a map's entries become children), then tells the listeners on it or above it. */
    synchronized void setValue(List<String> path, Object value) {
        if (path.isEmpty()) {
            root.clear();
            if (value instanceof Map) {
                root.putAll(copy((Map<?, ?>) value));
            }
        } else {
            Map<String, Object> parent = root;
            for (String key : path.subList(0, path.size() - 1)) {
                Object child = parent.get(key);
                if (!(child instanceof Map)) {
                    child = new HashMap<String, Object>();
                    parent.put(key, child);
                }
                parent = (Map<String, Object>) child;
            }
            String last = path.get(path.size() - 1);
            if (value == null) {
                parent.remove(last);
            } else {
                parent.put(last, value instanceof Map ? copy((Map<?, ?>) value) : value);
            }
        }
        for (Map.Entry<List<String>, List<ValueEventListener>> entry : listeners.entrySet()) {
            List<String> listened = entry.getKey();
            // Only listeners at the written path or above it are told. Firebase itself also fires
            // listeners below a path whose value changed.
            if (listened.size() <= path.size() && path.subList(0, listened.size()).equals(listened)) {
                for (ValueEventListener listener : entry.getValue()) {
                    tell(listened, listener);
                }
            }
        }
    }

    private synchronized Object valueAt(List<String> path) {
        Object node = root;
        for (String key : path) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node instanceof Map ? copy((Map<?, ?>) node) : node;
    }

    /** The time in milliseconds, then a count, each fixed-width, so that keys made later sort after earlier ones. */
    synchronized String newKey() {
        // These keys are 19 decimal digits, 13 for the milliseconds and 6 for the count, unlike
        // Firebase's 20-character push IDs built from time and random characters.
        return String.format("%013d%06d", System.currentTimeMillis(), keyCount++);
    }

    void tell(final List<String> path, final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(new DataSnapshot(valueAt(path)));
            }
        });
    }

    private static Map<String, Object> copy(Map<?, ?> map) {
        Map<String, Object> copy = new HashMap<>();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            Object value = entry.getValue();
            copy.put(String.valueOf(entry.getKey()), value instanceof Map ? copy((Map<?, ?>) value) : value);
        }
        return copy;
    }
}
