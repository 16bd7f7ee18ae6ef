/*
 * Fetches photo albums from two sources through VolleyRequest, which calls back onTaskFinished or
 * onTaskError on this object: a Facebook Graph URL built from string resources, and a POST to the
 * app's own host. Each request puts a "key" into its extras Bundle, and onTaskFinished reads that
 * key back to pick the parser. CallBroadcast turns every outcome into a status code, an optional
 * message and an optional album list. It sends them as a local broadcast whose action ends with
 * the constructor's Tag.
 */
package norlelio.com.beasmart.BLL.Responses;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import norlelio.com.beasmart.BLL.AppController;
import norlelio.com.beasmart.BLL.Model.PhotoAlbumObj;
import norlelio.com.beasmart.BLL.Parsers.ParserPhotos;
import norlelio.com.beasmart.R;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.app.library.Abstracts.AppBroadcast;
import com.app.library.Enum.BroadcastResponse;
import com.app.library.Volley.VolleyRequest;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

public class BeasmartAlbumResponses extends AppBroadcast implements VolleyRequest.ITaskListener {
    Context context;
    String Tag;

    public BeasmartAlbumResponses(Activity context, IReceiverListener iReceiverListener, String Tag) {
        super(context, iReceiverListener, Tag);
        this.context = context;
        this.Tag = Tag;
    }

    /**
     * The URL is the FacebookGraph resource, the album id, the parameters resource and the token
     * resource joined with no separator, so the resources must carry their own slashes and query
     * characters.
     */
    public void getFbAlbum(String FbAlbumGUI, boolean Caching)
    {
        try {
            Bundle extraData = new Bundle();
            // This key sends the reply to ParserPhotos.FacebookParser in onTaskFinished.
            extraData.putString("key", "FbAlbum");
            extraData.putString("Content-Type", "application/json");
            new VolleyRequest(context.getResources().getString(R.string.FacebookGraph) + FbAlbumGUI  +
                    context.getResources().getString(R.string.FacebookAlbum_parameters) +
                    context.getResources().getString(R.string.Facebook_Token),
                    this, Caching, extraData);
        } catch (Exception e) {
            // An exception while building the request ends here, so no request is sent and no
            // broadcast follows.
            e.getMessage();
        }

    }

    public void getBeasmartAlbum(String PhotoAlbumId, boolean Caching)
    {
        try {
            Bundle extraData = new Bundle();
            extraData.putString("key", "BeasmartAlbum");
            extraData.putString("Content-Type", "application/json");

            //Prepere Params
            JSONObject params = new JSONObject();
            params.put("PhotoAlbumId", PhotoAlbumId);

            // The body is {"PhotoAlbumId": id}, sent by POST to AppController.HostName plus the
            // album path resource.
            new VolleyRequest(AppController.HostName + context.getResources().getString(R.string.BeasmartAlbum_photos),
                    params,  this, Request.Method.POST, Caching, extraData);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public void onTaskError(VolleyError error, Bundle extraDataBundle) {
        extraDataBundle.putInt("code", BroadcastResponse.ERROR_CONNECTION.ordinal());
        try {
            if (error.networkResponse != null && error.networkResponse.data != null) {
                int statusCode = error.networkResponse.statusCode;
            }
            // The connection message is set first because CallBroadcast's null-list branch keeps
            // an existing message instead of writing the crash text.
            extraDataBundle.putString("message", context.getResources().getString(R.string.msg_internet_connection));
            CallBroadcast(extraDataBundle, null);
            Log.e("volley_error", error.getMessage() + " " + error.getNetworkTimeMs());
        }
        catch (Exception e)
        {
            e.printStackTrace();
            extraDataBundle.putString("message", context.getResources().getString(R.string.msg_crash));
            CallBroadcast(extraDataBundle, null);
        }

    }

    @Override
    public void onTaskFinished(String response, Bundle extraDataBundle) {
        try {
            // A key that matches neither case sends no broadcast. A missing key makes the switch
            // on null throw, which lands in the catch below.
            switch (extraDataBundle.getString("key")) {
                case "FbAlbum":
                    List<PhotoAlbumObj> ResponseList = ParserPhotos.FacebookParser(response);
                    CallBroadcast(extraDataBundle, ResponseList);
                    break;
                case "BeasmartAlbum":
                    List<PhotoAlbumObj> ResponseBeasmartList = ParserPhotos.BeasmartPhotosParser(response);
                    CallBroadcast(extraDataBundle, ResponseBeasmartList);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A parser exception ends as ERROR_CONNECTION with the crash text, because the null
            // list takes CallBroadcast's last branch.
            extraDataBundle.putInt("code", BroadcastResponse.ERROR_CONNECTION.ordinal());
            extraDataBundle.putString("message", context.getResources().getString(R.string.msg_crash));
            CallBroadcast(extraDataBundle, null);
        }
    }

    /**
     * Picks the code from the list. A list of three albums gives DATA_SUCCESS with the list under
     * "data". An empty list gives EMPTY_DATA with the empty message and no data. Null gives
     * ERROR_CONNECTION.
     */
    public void CallBroadcast(Bundle bundle, List<PhotoAlbumObj> ResponseList) {
        if (ResponseList != null && ResponseList.size() > 0) {
            // The parser must return a list type that implements Serializable, such as ArrayList,
            // or this cast throws.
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
        // For Tag "Album" the action is <package>.UPDATE_ACTIVITY.Album. A receiver must register
        // for that exact string.
        Intent intent = new Intent(context.getPackageName() + ".UPDATE_ACTIVITY." + Tag);
        intent.putExtras(bundle);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
