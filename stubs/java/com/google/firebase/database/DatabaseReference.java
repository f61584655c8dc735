/*
 * Replacement for the Firebase Realtime Database client (see FirebaseDatabase): a path into the JSON
 * document. A value listener gets the node as it is in the file when it registers, and again after
 * each setValue on, above or below its path until it is removed, on the main looper; onCancelled
 * when the file can't be read.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class DatabaseReference {
    /** The listeners that are registered, each with the database file and path it listens to. */
    private static final List<Registration> registrations = new ArrayList<>();

    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(path + "/" + pathString);
    }

    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        registrations.add(new Registration(file(), this, listener));
        deliver(listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        registrations.removeIf(r -> r.listener == listener && r.reference.path.equals(path));
    }

    /** Writes value (a map, list, string, number or boolean; null deletes) at this path. */
    public void setValue(Object value) {
        String file = file();
        try {
            JSONObject root = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
            JSONObject node = root;
            String[] keys = path.split("/");
            for (int i = 0; i < keys.length - 1; i++) {
                if (node.optJSONObject(keys[i]) == null) {
                    node.put(keys[i], new JSONObject());
                }
                node = node.getJSONObject(keys[i]);
            }
            node.put(keys[keys.length - 1], JSONObject.wrap(value));
            Files.write(Paths.get(file), root.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Can't write the database: " + e.getMessage(), e);
        }
        for (Registration r : new ArrayList<>(registrations)) {
            String other = r.reference.path;
            if (r.file.equals(file) && (other.equals(path) || other.startsWith(path + "/") || path.startsWith(other + "/"))) {
                r.reference.deliver(r.listener);
            }
        }
    }

    private void deliver(final ValueEventListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        try {
            final DataSnapshot snapshot = new DataSnapshot(read());
            main.post(() -> listener.onDataChange(snapshot));
        } catch (IOException | JSONException e) {
            final DatabaseError error = new DatabaseError("Can't read the database: " + e.getMessage());
            main.post(() -> listener.onCancelled(error));
        }
    }

    private static String file() {
        return System.getProperty("firebase.database", "stubs/database.json");
    }

    private Object read() throws IOException, JSONException {
        Object node = new JSONObject(new String(Files.readAllBytes(Paths.get(file())), StandardCharsets.UTF_8));
        for (String key : path.split("/")) {
            if (!key.isEmpty()) {
                node = node instanceof JSONObject ? ((JSONObject) node).opt(key) : null;
            }
        }
        return node;
    }

    private static final class Registration {
        final String file;
        final DatabaseReference reference;
        final ValueEventListener listener;

        Registration(String file, DatabaseReference reference, ValueEventListener listener) {
            this.file = file;
            this.reference = reference;
            this.listener = listener;
        }
    }
}
