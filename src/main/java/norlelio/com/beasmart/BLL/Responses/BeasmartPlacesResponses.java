/*
 * Loads the category places list by POSTing a screen id to the app's host through VolleyRequest
 * and handling the reply in onTaskFinished. The reply's CategoryPlaces array is mapped by Gson
 * into a list of CategoryPlaceObj. The list, or an error code and message, is sent as a local
 * broadcast for the constructor's Tag.
 */
package norlelio.com.beasmart.BLL.Responses;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import norlelio.com.beasmart.BLL.AppController;
import norlelio.com.beasmart.BLL.Model.PlacesObj.CategoryPlaceObj;
import norlelio.com.beasmart.R;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.app.library.Abstracts.AppBroadcast;
import com.app.library.Enum.BroadcastResponse;
import com.app.library.Volley.VolleyRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BeasmartPlacesResponses extends AppBroadcast implements VolleyRequest.ITaskListener
{
    Context context;
    String Tag;

    public BeasmartPlacesResponses(Activity context, IReceiverListener iReceiverListener, String Tag) {
        super(context, iReceiverListener, Tag);
        // The application context is stored, so the resource lookups and LocalBroadcastManager
        // here use it rather than the Activity.
        this.context = context.getApplicationContext();
        this.Tag = Tag;
    }


    public void getPlaces(String ViewScrenId, boolean Caching)
    {
        try {
            Bundle extraData = new Bundle();
            extraData.putString("key", "Places");
            extraData.putString("Content-Type", "application/json");

            JSONObject params = new JSONObject();
            // The body key is spelled ViewScrenId, and the server reads that exact name.
            params.put("ViewScrenId", ViewScrenId);

            new VolleyRequest(AppController.HostName + context.getResources().getString(R.string.BeasmartPlaces),
                    params, this, Request.Method.POST, Caching, extraData);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public void onTaskError(VolleyError e, Bundle extraDataBundle) {
        // The code is set before the try so the catch path still carries ERROR_CONNECTION.
        extraDataBundle.putInt("code", BroadcastResponse.ERROR_CONNECTION.ordinal());
        try {
            if (e.networkResponse != null && e.networkResponse.data != null) {
                int statusCode = e.networkResponse.statusCode;
            }
            extraDataBundle.putString("message", context.getResources().getString(R.string.msg_internet_connection));
            CallBroadcast(extraDataBundle);
            Log.e("volley_error", e.getMessage() + " " + e.getNetworkTimeMs());
        } catch (Exception w) {
            w.printStackTrace();
            extraDataBundle.putString("message", context.getResources().getString(R.string.msg_crash));
            CallBroadcast(extraDataBundle);
        }
    }

    @Override
    public void onTaskFinished(String result, Bundle extraData) {
        try {
            // Only the "Places" key is handled, so any other key sends no broadcast.
            switch (extraData.getString("key")) {
                case "Places":
                    JSONObject response = new JSONObject(result);
                    List<CategoryPlaceObj> places;
                    Gson gson = new Gson();
                    // The array must sit under JSONBeaconGetPlacesResult, then CategoryPlaces.
                    // Either getter throws if its level is missing.
                    JSONArray placesArr =response.getJSONObject("JSONBeaconGetPlacesResult").getJSONArray("CategoryPlaces");

                    // The anonymous TypeToken subclass keeps the element type
                    // List<CategoryPlaceObj>, which Gson needs to build typed elements.
                    Type listType = new TypeToken<List<CategoryPlaceObj>>() {
                    }.getType();

                    places = gson.fromJson(placesArr.toString(), listType);

                    // There is no size check, so an empty array gives an empty list that is still
                    // sent as DATA_SUCCESS.
                    if (places != null) {
                        extraData.putSerializable("data", (Serializable) places);
                        extraData.putInt("code", BroadcastResponse.DATA_SUCCESS.ordinal());
                    } else {
                        // This branch pairs EMPTY_DATA with the crash text, not the empty-data
                        // message.
                        extraData.putInt("code", BroadcastResponse.EMPTY_DATA.ordinal());
                        extraData.putString("message", context.getResources().getString(R.string.msg_crash));
                    }
                    CallBroadcast(extraData);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            extraData.putInt("code", BroadcastResponse.ERROR_CONNECTION.ordinal());
            extraData.putString("message", context.getResources().getString(R.string.msg_crash));
            CallBroadcast(extraData);
        }
    }

    /**
     * The bundle is sent as built, so code and message must already be set by the caller.
     */
    public void CallBroadcast(Bundle bundle)
    {
        Intent intent = new Intent(context.getPackageName() +  ".UPDATE_ACTIVITY." + Tag);
        intent.putExtras(bundle);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
