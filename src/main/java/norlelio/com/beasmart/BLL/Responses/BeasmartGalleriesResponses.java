/*
 * Loads gallery lists from two sources, the app host's photo-albums endpoint and a Facebook Graph
 * URL, through VolleyRequest with this object as listener. The "key" stored in each request's
 * extras Bundle decides in onTaskFinished whether ParserGalleries.FacebookParser or
 * BeasmartPhotosParser reads the reply. CallBroadcast maps the resulting FbGalleryObj list, or its
 * absence, to a status code and message. It sends them as a local broadcast for the constructor's
 * Tag.
 */
package norlelio.com.beasmart.BLL.Responses;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import norlelio.com.beasmart.BLL.AppController;
import norlelio.com.beasmart.BLL.Model.FbGalleryObj;
import norlelio.com.beasmart.BLL.Parsers.ParserGalleries;
import norlelio.com.beasmart.R;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.app.library.Abstracts.AppBroadcast;
import com.app.library.Enum.BroadcastResponse;
import com.app.library.Volley.VolleyRequest;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

public class BeasmartGalleriesResponses extends AppBroadcast implements VolleyRequest.ITaskListener  {

    Context context;
    String Tag;

    public BeasmartGalleriesResponses(Activity context, AppBroadcast.IReceiverListener iReceiverListener, String Tag) {
        super(context, iReceiverListener, Tag);
        this.context = context;
        this.Tag = Tag;
    }


    //Beasmart Photos Feed
    public void GalleryFeed(String ViewScreenId, boolean Caching)
    {
        try {
            Bundle extraData = new Bundle();
            extraData.putString("key", "GalleryFeed");
            extraData.putString("Content-Type", "application/json");

            JSONObject params = new JSONObject();
            params.put("ViewScreenId", ViewScreenId);

            // Posts {"ViewScreenId": id} to AppController.HostName plus the albums path resource.
            new VolleyRequest(AppController.HostName + context.getResources().getString(R.string.Beasmartphoto_albums),
                    params, this, Request.Method.POST, Caching, extraData);
        } catch (Exception e) {
            // A failure while building the request ends here, with no request and no broadcast.
            e.getMessage();
        }
    }

    //Facebook Photos Feed
    public void FacebookGallery(String FacebookPageId, boolean Caching) {
        // This method has no try block, so a resource lookup failure or a null FacebookPageId
        // (String.concat throws on null) propagates to the caller. It also sets no Content-Type,
        // unlike GalleryFeed.
        Bundle extraData = new Bundle();
        extraData.putString("key", "FacebookGallery");
         // The Graph base, page id, parameters resource and token resource are joined with no
         // separator.
         new VolleyRequest(context.getResources().getString(R.string.FacebookGraph).concat(FacebookPageId)
                 .concat(context.getResources().getString(R.string.FacebookGallery_parameters)  +
                 context.getResources().getString(R.string.Facebook_Token)),
                this, Caching, extraData);
    }

    @Override
    public void onTaskError(VolleyError error, Bundle extraDataBundle) {
        // This code stays in the bundle even when the catch path runs. CallBroadcast with a null
        // list sets it again anyway.
        extraDataBundle.putInt("code", BroadcastResponse.ERROR_CONNECTION.ordinal());
        try {
            if (error.networkResponse != null && error.networkResponse.data != null) {
                int statusCode = error.networkResponse.statusCode;
            }
            // The message is set before CallBroadcast so its null-list branch keeps the connection
            // text rather than the crash text.
            extraDataBundle.putString("message", context.getResources().getString(R.string.msg_internet_connection));
            CallBroadcast(extraDataBundle, null);
            Log.e("volley_error", error.getMessage() + " " + error.getNetworkTimeMs());
        } catch (Exception e) {
            e.printStackTrace();
            extraDataBundle.putString("message", context.getResources().getString(R.string.msg_crash));
            CallBroadcast(extraDataBundle, null);
        }
    }

    @Override
    public void onTaskFinished(String response, Bundle extraDataBundle) {
        try {
            // A key outside the two cases sends nothing. A missing key throws in the switch and
            // ends in the catch as a crash broadcast.
            switch (extraDataBundle.getString("key")) {
                case "FacebookGallery":
                    List<FbGalleryObj> ResponseList = ParserGalleries.FacebookParser(response);
                    CallBroadcast(extraDataBundle, ResponseList);
                    break;
                case "GalleryFeed":
                    List<FbGalleryObj> ResponseBeasmartList = ParserGalleries.BeasmartPhotosParser(response);
                    CallBroadcast(extraDataBundle, ResponseBeasmartList);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            extraDataBundle.putInt("code", BroadcastResponse.ERROR_CONNECTION.ordinal());
            extraDataBundle.putString("message", context.getResources().getString(R.string.msg_crash));
            CallBroadcast(extraDataBundle, null);
        }
    }


    /**
     * A non-empty list gives DATA_SUCCESS with the list under "data". An empty list gives
     * EMPTY_DATA with the empty message. Null gives ERROR_CONNECTION, keeping any message already
     * present.
     */
    public void CallBroadcast(Bundle bundle, List<FbGalleryObj> ResponseList) {
        if (ResponseList != null && ResponseList.size() > 0) {
            // The parsers must return a Serializable list type such as ArrayList, or this cast
            // throws.
            bundle.putSerializable("data", (Serializable) ResponseList);
            bundle.putInt("code", BroadcastResponse.DATA_SUCCESS.ordinal());
        } else if (ResponseList != null && ResponseList.size() == 0) {
            bundle.putInt("code", BroadcastResponse.EMPTY_DATA.ordinal());
            bundle.putString("message", context.getResources().getString(R.string.msg_Empty));
        } else {
            bundle.putInt("code", BroadcastResponse.ERROR_CONNECTION.ordinal());
            // A message already set, such as the connection message, is kept.
            bundle.putString("message", bundle.getString("message", context.getResources().getString(R.string.msg_crash)));
        }
        // For Tag "Gallery" the action is <package>.UPDATE_ACTIVITY.Gallery, which a receiver must
        // register for.
        Intent intent = new Intent(context.getPackageName() + ".UPDATE_ACTIVITY." + Tag);
        intent.putExtras(bundle);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
