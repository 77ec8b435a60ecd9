/*
 * Stand-in for the Firebase Realtime Database client: one node of the local JSON tree (see
 * FirebaseDatabase).
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class DatabaseReference {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final String key;
    private final Object value;

    DatabaseReference(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    /**
     * The tree is local, so it is always kept.
     */
    public void keepSynced(boolean keepSynced) {
    }

    /**
     * Delivers the node once, posted to the main looper, never from inside this call. The tree
     * never changes, so no later delivery follows.
     */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        DataSnapshot snapshot = new DataSnapshot(key, value);
        MAIN.postAtTime(() -> listener.onDataChange(snapshot), listener, SystemClock.uptimeMillis());
        return listener;
    }

    /**
     * Unregisters the listener: a delivery of it that has not run yet never runs.
     */
    public void removeEventListener(ValueEventListener listener) {
        MAIN.removeCallbacksAndMessages(listener);
    }
}
