// Stand-in for the Firebase Realtime Database's reference, which no registry serves: a path in FirebaseDatabase's tree.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String key) {
        List<String> childPath = new ArrayList<>(path);
        childPath.add(key);
        return new DatabaseReference(database, childPath);
    }

    public void setValue(Object value) {
        database.setValue(path, value);
    }

    /** A child under a new key, later keys sorting after earlier ones. */
    public DatabaseReference push() {
        return child(database.newKey());
    }

    public void addValueEventListener(ValueEventListener listener) {
        database.addListener(path, listener);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.tell(path, listener);
    }
}
