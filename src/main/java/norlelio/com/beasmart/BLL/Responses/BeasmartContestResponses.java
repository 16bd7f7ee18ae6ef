/*
 * Fetches a contest, or registers a contest participant, by POSTing JSON to the app's host through
 * VolleyRequest, which calls back onTaskFinished or onTaskError here. The "key" in the extras
 * Bundle tells onTaskFinished which reply shape to parse. A contest reply is mapped by Gson onto
 * ContestObj, and a participant reply is read for its Success flag and Message. CallBroadcast here
 * only wraps the Bundle into a local broadcast for the constructor's Tag. So each path must set
 * its code and message before calling it.
 */
package norlelio.com.beasmart.BLL.Responses;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import norlelio.com.beasmart.BLL.AppController;
import norlelio.com.beasmart.BLL.Model.ContestObj;
import norlelio.com.beasmart.R;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.app.library.Abstracts.AppBroadcast;
import com.app.library.Enum.BroadcastResponse;
import com.app.library.Volley.VolleyRequest;
import com.google.gson.Gson;

import org.json.JSONObject;

public class BeasmartContestResponses extends AppBroadcast implements VolleyRequest.ITaskListener {
    Context context;
    String Tag;

    public BeasmartContestResponses(Activity context, IReceiverListener iReceiverListener, String Tag) {
        super(context, iReceiverListener, Tag);
        this.context = context;
        this.Tag = Tag;
    }

    /**
     * Posts {"contestId": id}. The cashing flag is passed to VolleyRequest unchanged.
     */
    public void getContest(String ContestId, boolean cashing)
    {
        try {
            Bundle params = new Bundle();
            params.putString("key", "Contest");
            params.putString("Content-Type", "application/json");

            JSONObject post_dict = new JSONObject();
            post_dict.put("contestId", ContestId);

            new VolleyRequest(AppController.HostName + context.getResources().getString(R.string.BeasmartContest), post_dict, this, Request.Method.POST, cashing, params);
        } catch (Exception e) {
            // Exceptions while building the request stop here, so nothing is sent and no broadcast
            // follows.
            e.getMessage();
        }
    }

    public void ContestParticipant(String ContestId, ContestObj contest, boolean cashing)
    {
        try {
        Bundle params = new Bundle();
        params.putString("key", "ContestParticipant");
        params.putString("Content-Type", "application/json");

        JSONObject post_dict = new JSONObject();
        post_dict.put("contestId", ContestId);

        // Fields holding the "NULL" marker are left out of the request
        if (!contest.getFirstName().equals("NULL"))
            post_dict.put("FirstName", contest.getFirstName());

        if (!contest.getLastName().equals("NULL"))
           post_dict.put("LastName", contest.getLastName());

        if (!contest.getTelephone().equals("NULL"))
            post_dict.put("Telephone", contest.getTelephone());

        if (!contest.getBirthday().equals("NULL"))
            post_dict.put("Birthday", contest.getBirthday());

        if (!contest.getEmail().equals("NULL"))
            post_dict.put("Email", contest.getEmail());

            // The body always has contestId plus whichever of the five fields passed their checks.
            new VolleyRequest(AppController.HostName + context.getResources().getString(R.string.BeasmartContestParticipant), post_dict, this, Request.Method.POST, cashing, params);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public void onTaskError(VolleyError e, Bundle extraDataBundle)  {
        // ERROR_CONNECTION is set before the try, so both the normal path and the catch path carry
        // it.
        extraDataBundle.putInt("code", BroadcastResponse.ERROR_CONNECTION.ordinal());
        try {
            if (e.networkResponse != null && e.networkResponse.data != null) {
                int statusCode = e.networkResponse.statusCode;
            }
            extraDataBundle.putString("message", context.getResources().getString(R.string.msg_internet_connection));
            // CallBroadcast adds nothing, so receivers get exactly the code and message set above.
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
            // A reply that is not a JSON object throws here and ends in the outer catch as a crash
            // broadcast.
            JSONObject response = new JSONObject(result);
            switch (extraData.getString("key")) {
                case "Contest":
                    ContestObj contest = null;
                    // Contest data must sit under JSONBeasmartGetContestPOSTResult, then content.
                    // getJSONObject throws if either level is missing.
                    JSONObject contestObj = response.getJSONObject("JSONBeasmartGetContestPOSTResult").getJSONObject("content");
                    Gson gson = new Gson();

                    // Gson fills ContestObj fields by matching names. Fields absent from the reply
                    // keep their defaults.
                    contest = gson.fromJson(contestObj.toString(), ContestObj.class);
                    if (contest != null) {
                        // Receivers read the ContestObj back under "data". putSerializable
                        // requires ContestObj to be Serializable.
                        extraData.putSerializable("data", contest);
                        extraData.putInt("code", BroadcastResponse.DATA_SUCCESS.ordinal());
                    } else {
                        extraData.putInt("code", BroadcastResponse.ERROR_CONNECTION.ordinal());
                        extraData.putString("message", context.getResources().getString(R.string.msg_crash));
                    }
                    CallBroadcast(extraData);
                    break;

                case "ContestParticipant":
                    // Failures in this case are caught here and end in the same crash broadcast as
                    // the outer catch.
                    try {
                        JSONObject ResponseContestParticipant = null;
                        // The result may be wrapped under either name, and the participant name is
                        // checked first. If neither is present, the variable stays null and
                        // getBoolean throws into the catch below.
                        if (response.has("JSONBeasmartContestParticipantPOSTResult")) {
                            ResponseContestParticipant = response.getJSONObject("JSONBeasmartContestParticipantPOSTResult");
                        } else if (response.has("JSONSendRatingPOSTResult")) {
                            ResponseContestParticipant = response.getJSONObject("JSONSendRatingPOSTResult");
                        }

                        // Both outcomes carry the server's Message. For example,
                        // {"JSONSendRatingPOSTResult":{"Success":false,"Message":"x"}} broadcasts
                        // ERROR_CONNECTION with message x.
                        if (ResponseContestParticipant.getBoolean("Success")) {
                            extraData.putString("message", ResponseContestParticipant.getString("Message"));
                            extraData.putInt("code", BroadcastResponse.DATA_SUCCESS.ordinal());
                        } else {
                            extraData.putString("message", ResponseContestParticipant.getString("Message"));
                            extraData.putInt("code", BroadcastResponse.ERROR_CONNECTION.ordinal());
                        }
                        CallBroadcast(extraData);
                    } catch (Exception e) {
                        e.printStackTrace();
                        extraData.putInt("code", BroadcastResponse.ERROR_CONNECTION.ordinal());
                        extraData.putString("message", context.getResources().getString(R.string.msg_crash));
                        CallBroadcast(extraData);
                    }
                    break;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            extraData.putInt("code", BroadcastResponse.ERROR_CONNECTION.ordinal());
            extraData.putString("message", context.getResources().getString(R.string.msg_crash));
            CallBroadcast(extraData);
        }
    }

    /**
     * The action is the package name, ".UPDATE_ACTIVITY." and the Tag, the same pattern as the
     * other responders.
     */
    public void CallBroadcast(Bundle bundle)
    {
        Intent intent = new Intent(context.getPackageName() +  ".UPDATE_ACTIVITY." + Tag);
        intent.putExtras(bundle);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

}
