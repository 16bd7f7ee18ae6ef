/*
 * Sends the app's two POST requests through VolleyRequest and handles their replies in the same
 * object, which is passed as the listener. Each request puts a "key" in its Bundle naming the
 * call, and the callbacks read it back to tell replies apart. A beacon-actions reply becomes a
 * BeaconActionObj list saved through AppPreferences.SaveBeaconActions. URLs start from the static
 * AppController.HostName, so the application's onCreate must run first.
 */
package norlelio.com.beasmart.BLL;

import android.content.Context;
import android.os.Bundle;

import norlelio.com.beasmart.BLL.Model.BeaconActionObj;
import norlelio.com.beasmart.R;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.app.library.Volley.VolleyRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class API implements VolleyRequest.ITaskListener {

    Context context;
    public API(Context ctx) {
        context = ctx;
    }

    /**
     * A null companyCode throws on trim inside the try, so no request is sent.
     */
    public void getBeaconActions(String companyCode) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("key", "getBeaconActions");
            bundle.putString("Content-Type", "application/json");

            JSONObject requestData = new JSONObject();
            requestData.put("companyId", companyCode.trim());


            new VolleyRequest(
                    AppController.HostName + context.getResources().getString(R.string.BeasmartActionsreturn), requestData, this, Request.Method.POST, false, bundle);

        } catch (Exception ex) {
            ex.getMessage();
        }
    }

    public void SaveDevice(String deviceToken, String companyCode) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("key", "SaveDevice");
            bundle.putString("Content-Type", "application/json");

            JSONObject requestData = new JSONObject();
            requestData.put("deviceid", deviceToken);
            requestData.put("deviceType", "Android");
            requestData.put("companyCode", companyCode);


            // The register URL uses the host with every "json/" removed, so a host ending in
            // "/json/" has the resource path appended to its parent.
            new VolleyRequest(
                    AppController.HostName.replace("json/","") + context.getResources().getString(R.string.BeasmartRegister), requestData, this, Request.Method.POST, false, bundle);

        } catch (Exception ex) {
            ex.getMessage();
        }
    }

    @Override
    public void onTaskError(VolleyError error, Bundle bundle) {
        String key = bundle.get("key").toString();
        if (key.equals("getBeaconActions")) {

        }
    }

    @Override
    public void onTaskFinished(String result, Bundle bundle) {
        // The bundle must carry a "key" entry, as both request methods set; otherwise get returns
        // null and toString throws outside the try.
        String key = bundle.get("key").toString();
        try {
            if (key.equals("getBeaconActions")) {
                JSONObject mainObject = new JSONObject(result);
                Gson gson = new Gson();
                // The reply must be a JSON object holding the list under this name; a missing name
                // or bad JSON lands in the catch and leaves the stored actions as they were.
                JSONArray data = mainObject.getJSONArray("JSONBeaconGetActionReturnPOSTResult");
                Type listType = new TypeToken<List<BeaconActionObj>>() {}.getType();
                List<BeaconActionObj> myModel = gson.fromJson(data.toString(), listType);
                myModel.size();
                AppPreferences.SaveBeaconActions(context, myModel);

            }
        }catch (Exception ex)
        {ex.printStackTrace();
        }
    }
}
