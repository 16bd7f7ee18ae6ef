/*
 * Handles broadcasts carrying either a push message or a registration token. A "data" extra is
 * parsed as JSON, and its "text" object is mapped to a push object. That object is shown as a
 * notification only when its extras value equals the stored company key. A "token" extra is
 * otherwise sent to the server together with that key. onReceive stores the current context in a
 * field first, because sendPushNotification reads the context from that field rather than from a
 * parameter.
 */
package norlelio.com.beasmart.BLL;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.Html;
import android.text.TextUtils;

import norlelio.com.beasmart.Activities.ActivityNotifications_tem2;
import norlelio.com.beasmart.BLL.Model.PushNotificationObj;
import norlelio.com.beasmart.R;

import com.app.library.Utils.UtilsAnalytics;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            this.context = context;
            // An intent without extras throws here and the catch below logs it, so nothing else
            // happens.
            Bundle extras = intent.getExtras();
            // When both extras are present, "data" wins and the token is ignored.
            if (extras.containsKey("data")) {
                String msg = extras.getString("data");
                CheckForNotification(context, msg);
            } else if (extras.containsKey("token")) {
                String token = extras.getString("token");
                sendRegistrationToServer(context, token);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void CheckForNotification(Context context, String message) {
        JSONObject pushNot;
        try {
            JSONObject obj = new JSONObject(message);
            // The payload must carry a "text" object, otherwise JSONException is thrown and only
            // its stack trace is printed. A push object whose extras are null throws
            // NullPointerException, which reaches onReceive's catch.
            pushNot = obj.getJSONObject("text");
            PushNotificationObj pushNotObj = new Gson().fromJson(pushNot.toString(), PushNotificationObj.class);
            if (pushNotObj.getExtras().equals(AppPreferences.ReturnCompanyKey(context))) {
                //send push notification to device
                sendPushNotification(pushNotObj);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void sendPushNotification(PushNotificationObj pnObj) {

        // The id comes from the content's hash, so a second push with identical content replaces
        // the first notification and reuses its request code.
        int mNotificationId = pnObj.getContent().hashCode();

        // Creates an explicit intent for an Activity in your app
        Intent resultIntent = new Intent(context, ActivityNotifications_tem2.class);
        // CLEAR_TOP together with NEW_TASK lets the notifications activity open from a receiver,
        // which has no activity task of its own.
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        resultIntent.putExtra("content", pnObj.getContent());
        resultIntent.putExtra("title", "Push Notification");
        PendingIntent resultPendingIntent = PendingIntent.getActivity(context, mNotificationId, resultIntent, PendingIntent.FLAG_ONE_SHOT);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);

        Drawable drawable = context.getResources().getDrawable(R.mipmap.ic_notification);
        // The resource must be a bitmap drawable. Anything else throws ClassCastException, which
        // onReceive's catch logs.
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();

        mBuilder.setLargeIcon(bitmap)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setColor(context.getResources().getColor(R.color.colorPrimary))
                .setContentTitle(context.getResources().getString(R.string.app_name))
                .setStyle(new NotificationCompat.BigTextStyle(mBuilder).bigText(Html.fromHtml(pnObj.getContent())))
                .setContentText(Html.fromHtml(pnObj.getContent()))
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE | NotificationCompat.DEFAULT_LIGHTS)
                .setContentIntent(resultPendingIntent);


        // Category and lock-screen visibility are set only on Lollipop and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBuilder.setCategory(NotificationCompat.CATEGORY_STATUS)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        }

        //send analytics event
        UtilsAnalytics.SendEvent("Push Notification", "Execute", pnObj.getContent());

        // mId allows you to update the notification later on.
        NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotifyMgr.notify(mNotificationId, mBuilder.build());


    }

    private void sendRegistrationToServer(Context context, String token) {
        String CompanyCode = AppPreferences.ReturnCompanyKey(context);
        // Without a stored company code the token is dropped and not saved anywhere.
        if (!TextUtils.isEmpty(CompanyCode)) {
            API api = new API(context);
            api.SaveDevice(token, CompanyCode);
        }
    }

    /**
     * Set on each onReceive call before any other method here runs.
     */
    Context context;
}
