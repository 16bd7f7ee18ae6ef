/*
 * Logs in with a company id by POSTing JSON to the app's host through VolleyRequest and handling
 * the reply in onTaskFinished. The reply's login result is mapped by Gson onto LoginModel.
 * AppCommon.isPackageActive then turns it into a StatusObj, whose status and message decide what
 * is broadcast. Every outcome goes out as a local broadcast for the constructor's Tag.
 */
package norlelio.com.beasmart.BLL.Responses;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import norlelio.com.beasmart.BLL.AppCommon;
import norlelio.com.beasmart.BLL.AppController;
import norlelio.com.beasmart.BLL.Model.LoginModel;
import norlelio.com.beasmart.BLL.Model.LoginObj.StatusObj;
import norlelio.com.beasmart.R;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.app.library.Abstracts.AppBroadcast;
import com.app.library.Enum.BroadcastResponse;
import com.app.library.Volley.VolleyRequest;
import com.google.gson.Gson;

import org.json.JSONObject;

public class BeasmartLoginResponses extends AppBroadcast  implements VolleyRequest.ITaskListener  {

    Context context;
    String Tag;

    public BeasmartLoginResponses(Activity context, IReceiverListener iReceiverListener, String Tag) {
        super(context, iReceiverListener, Tag);
        this.context = context;
        this.Tag = Tag;
    }

    public void BeasmartLogin(String companyId, boolean Caching)
    {
        try {
            Bundle bundle = new Bundle();

            // The company id is kept under "txtInput" so it comes back with the reply. No "key" is
            // set because onTaskFinished handles only this one reply type.
            bundle.putString("txtInput", companyId);
            bundle.putString("Content-Type", "application/json");

            //Prepere Params
            JSONObject params = new JSONObject();
            params.put("companyId", companyId);

            // Posts {"companyId": id} to AppController.HostName plus the login path resource.
            new VolleyRequest(AppController.HostName + context.getResources().getString(R.string.BeasmartLogin),
                    params, this, Request.Method.POST, Caching, bundle);
        }catch (Exception e)
        {
            // An exception while building the request ends here, so nothing is sent and no
            // broadcast follows.
            e.getMessage();
        }
    }

    @Override
    public void onTaskError(VolleyError error, Bundle extraDataBundle) {
        // ERROR_CONNECTION is set before the try so the catch path carries it too.
        extraDataBundle.putInt("code", BroadcastResponse.ERROR_CONNECTION.ordinal());
        try {
            if (error.networkResponse != null && error.networkResponse.data != null) {
                int statusCode = error.networkResponse.statusCode;
            }
            extraDataBundle.putString("message", context.getResources().getString(R.string.msg_internet_connection));
            CallBroadcast(extraDataBundle);
            Log.e("volley_error", error.getMessage() + " " + error.getNetworkTimeMs());
        }
        catch (Exception e)
        {
            e.printStackTrace();

            extraDataBundle.putString("message", context.getResources().getString(R.string.msg_crash));
            CallBroadcast(extraDataBundle);
        }

    }

    @Override
    public void onTaskFinished(String result, Bundle extraData) {
        try{
            JSONObject response = new JSONObject(result);
            // optString returns a nested object as its JSON text, which Gson parses next. If the
            // field is absent it returns an empty string.
            String JSONBeasmartLoginReturnObj = response.optString("JSONBeasmartLoginReturnPOSTResult");
            Gson gson = new Gson();
            LoginModel loginResponse = null;

            // Gson returns null for empty input, so a reply without the login field passes null to
            // isPackageActive.
            loginResponse = gson.fromJson(JSONBeasmartLoginReturnObj, LoginModel.class);

            // The returned status is compared against BroadcastResponse ordinals, so it must use
            // the same numbering.
            StatusObj status = AppCommon.isPackageActive(context, loginResponse);
            // Only a DATA_SUCCESS status attaches the LoginModel under "data". Any other status
            // attaches isPackageActive's message instead.
            if(status.getStatus() == BroadcastResponse.DATA_SUCCESS.ordinal())
            {
                extraData.putSerializable("data", loginResponse);
                extraData.putInt("code", status.getStatus());
            }
            else
            {
                extraData.putInt("code", status.getStatus());
                extraData.putString("message", status.getMessage());
            }
            CallBroadcast(extraData);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // JSON or mapping failures, and exceptions thrown by isPackageActive, all end as
            // ERROR_CONNECTION with the crash text.
            extraData.putInt("code", BroadcastResponse.ERROR_CONNECTION.ordinal());
            extraData.putString("message", context.getResources().getString(R.string.msg_crash));
            CallBroadcast(extraData);
        }
    }

    public void CallBroadcast(Bundle bundle)
    {
        // The action is the package name, ".UPDATE_ACTIVITY." and the Tag, so only a receiver
        // registered for this Tag gets the login result.
        Intent intent = new Intent(context.getPackageName() +  ".UPDATE_ACTIVITY." + Tag);
        intent.putExtras(bundle);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
