// Stand-in for the Firebase Realtime Database's error, which no registry serves; the in-memory tree never cancels.
package com.google.firebase.database;

public class DatabaseError {
}
