// Stand-in for Firebase Instance ID: the push token is a random id made once per install and
// kept in the application's shared preferences.
package com.google.firebase.iid;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private String token;

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /** The instance id task, whose result holds the push token. */
    public Task<InstanceIdResult> getInstanceId() {
        String pushToken = token();
        // The token is a local random id that no messaging server knows, and this task never
        // fails, unlike Firebase's.
        return new Task<InstanceIdResult>(() -> pushToken);
    }

    private synchronized String token() {
        Application app = ActivityThread.currentApplication();
        if (app == null) {
            if (token == null) token = UUID.randomUUID().toString();
            return token;
        }
        SharedPreferences prefs = app.getSharedPreferences("instance_id", Context.MODE_PRIVATE);
        String saved = prefs.getString("token", null);
        if (saved == null) {
            saved = UUID.randomUUID().toString();
            prefs.edit().putString("token", saved).apply();
        }
        return saved;
    }
}
