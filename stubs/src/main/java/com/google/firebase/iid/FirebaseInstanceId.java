// Stand-in for Firebase's FirebaseInstanceId (Google's cloud service, not served here): one
// token for this install, made on first use and kept in the app's preferences. When it is first
// made, the app's instance-id service (action com.google.firebase.INSTANCE_ID_EVENT) is started
// so that it can pass the new token on.
package com.google.firebase.iid;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId Instance = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return Instance;
    }

    public String getToken() {
        Context context;
        try {
            context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("no application", e);
        }
        SharedPreferences prefs = context.getSharedPreferences("firebase_instance_id", Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        // Made at once here; the real getToken returns null until its asynchronously generated
        // token is ready.
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString("token", token).commit();
            context.startService(new Intent("com.google.firebase.INSTANCE_ID_EVENT").setPackage(context.getPackageName()));
        }
        return token;
    }
}
