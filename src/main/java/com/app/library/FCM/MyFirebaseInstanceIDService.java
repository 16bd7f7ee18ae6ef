/*
 * Forwards each refreshed Firebase messaging token to the app's own receiver as an explicit
 * broadcast inside the package.
 */
package com.app.library.FCM;

import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

	@Override
	public void onTokenRefresh() {
		// The new token goes to NotificationReceiver under "token", which registers it with the
		// backend for the stored company.
		Intent i = new Intent(getPackageName() + ".NotificationReceiver");
		i.putExtra("token", FirebaseInstanceId.getInstance().getToken());
		// setPackage limits delivery to this app's receivers, so other apps never get the token.
		i.setPackage(getPackageName());
		sendBroadcast(i);
	}
}
