package com.app.library.FCM;

import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

	private static final String TAG = "MyFirebaseMsgService";

	@Override
	public void onMessageReceived(RemoteMessage remoteMessage) {

		try {
			Bundle bu = new Bundle();
			// Only the "message" data field is forwarded, under "data". It is null when the
			// payload has no such key.
			bu.putString("data", remoteMessage.getData().get("message"));

			Intent i = new Intent(getPackageName() + ".NotificationReceiver");
			i.putExtras(bu);
			// A global broadcast, not a LocalBroadcastManager one, so local receivers never see
			// it. It is kept to this app's own package.
			i.setPackage(getPackageName());
			sendBroadcast(i);
		} catch (Exception e) {
			e.getMessage();
		}

	}
	
}
