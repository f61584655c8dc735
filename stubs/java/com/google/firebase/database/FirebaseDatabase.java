/*
 * Replacement for the Firebase Realtime Database client, which no registry serves: the database is
 * one JSON document read from the file that the system property "firebase.database" names
 * (stubs/database.json when unset). Only the members that the app calls are here.
 */
package com.google.firebase.database;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }
}
