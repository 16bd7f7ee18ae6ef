/*
 * Fetches Facebook, Twitter, RSS and YouTube feeds through VolleyRequest and sends each outcome as
 * a local broadcast. Every request carries a Bundle whose "key" names the step, and onTaskFinished
 * switches on that key when the response arrives. Twitter and YouTube take two requests: a first
 * response supplies a token, and the same bundle, with a new key, is reused for the feed request.
 * Parsed results become a list of SocialObj, and CallBroadcast turns that list into a status code
 * and message. Failed requests go through onTaskError, which ends in the same CallBroadcast.
 */
package norlelio.com.beasmart.BLL.Responses;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Base64;
import android.util.Log;

import norlelio.com.beasmart.BLL.Model.FacebookFeedObj;
import norlelio.com.beasmart.BLL.Model.SocialObj;
import norlelio.com.beasmart.BLL.Model.TwitterObj.Authenticated;
import norlelio.com.beasmart.BLL.Model.TwitterObj.Twitter;
import norlelio.com.beasmart.BLL.Parsers.ParserFacebook;
import norlelio.com.beasmart.BLL.Parsers.ParserRss;
import norlelio.com.beasmart.BLL.Parsers.ParserTwitter;
import norlelio.com.beasmart.BLL.Parsers.ParserYoutube;
import norlelio.com.beasmart.R;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.app.library.Abstracts.AppBroadcast;
import com.app.library.Enum.BroadcastResponse;
import com.app.library.Volley.VolleyRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.List;

import org.json.JSONObject;

public class BeasmartSocialResponses extends AppBroadcast implements VolleyRequest.ITaskListener {

    /**
     * Resources are read from this context, and it is also the context for the local broadcast;
     * Tag is the broadcast name and becomes the suffix of the intent action.
     */
    Context context;
    String Tag;

    public BeasmartSocialResponses(Activity context, AppBroadcast.IReceiverListener receiverListener, String BroadcastName) {
        super(context, receiverListener, BroadcastName);
        this.context = context;
        this.Tag = BroadcastName;

    }

    /**
     * The URL is the graph base, then the page id, then the feed parameters, then the token,
     * joined with no separators. Any exception here is swallowed, so no broadcast is sent for that
     * call.
     */
    public void FacebookFeed(String facebookId,boolean Caching){

        try{
            Bundle bundle = new Bundle();

            bundle.putString("key", "FacebookFeed");

            new VolleyRequest(context.getResources().getString(R.string.FacebookGraph) + facebookId + context.getResources().getString(R.string.FacebookPageFeeds_parameters) + context.getResources().getString(R.string.Facebook_Token),this,Caching,bundle);

        }catch(Exception e){e.getMessage();}

    }

    /**
     * First step of two: requests an app token, and the bundle carries screen_name and Caching so
     * the "TwitterTokken" branch can build the timeline request.
     */
    public void TwitterFeed(String screen_name,boolean Caching){

        try {

            // Key and secret are URL-encoded, joined with a colon and Base64-encoded for a Basic
            // header; NO_WRAP keeps line breaks out of the header value.
            String urlApiKey = URLEncoder.encode(context.getResources().getString(R.string.TWITTER_CONSUMER_KEY), "UTF-8");
            String urlApiSecret = URLEncoder.encode(context.getResources().getString(R.string.TWITTER_CONSUMER_SECRET), "UTF-8");
            String combined = urlApiKey + ":" + urlApiSecret;

            String base64Encoded = Base64.encodeToString(combined.getBytes(), Base64.NO_WRAP);
            Bundle bundle = new Bundle();
            bundle.putString("Authorization", "Basic " + base64Encoded);
            bundle.putString("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
            bundle.putString("payload", "grant_type=client_credentials");
            bundle.putString("screen_name",screen_name);
            bundle.putBoolean("Caching",Caching);
            bundle.putString("key", "TwitterTokken");


            new VolleyRequest(context.getResources().getString(R.string.TWITTER_TokenURL), this,Request.Method.POST, Caching, bundle);

        }catch(Exception e){e.getMessage();}

    }

    /**
     * Unlike the other feeds there is no try here, so an exception from building the request
     * reaches the caller.
     */
    public void RssFeed(String url,boolean Caching){

        Bundle bundle = new Bundle();
        bundle.putString("key","RssFeed");
        new VolleyRequest(url,this,Caching,bundle);
    }

    /**
     * Also the first of two steps; Caching is stored so the follow-up request in the
     * "YouTubeToken" branch uses the same setting.
     */
    public void YouTubeFeed(String YouTube_uploadID,boolean Caching){

        Bundle bundle = new Bundle();
        bundle.putString("key","YouTubeToken");
        bundle.putBoolean("Caching",Caching);
        new VolleyRequest(context.getResources().getString(R.string.YOUTUBLE_URL_1)+YouTube_uploadID+"&key="+context.getResources().getString(R.string.SERVER_TOKEN_KEY),this,Caching,bundle);
    }

    @Override
    public void onTaskError(VolleyError error, Bundle bundle) {

        // CallBroadcast with a null list sets ERROR_CONNECTION again, so this code holds even if
        // the connection message cannot be set.
        bundle.putInt("code", BroadcastResponse.ERROR_CONNECTION.ordinal());
        try {

            NetworkResponse networkResponse = error.networkResponse;
            int code = 0;

            if(networkResponse != null && networkResponse.data != null ) {
                code = networkResponse.statusCode;
            }

            // The message has to be set before CallBroadcast, because its null branch keeps an
            // existing message and would otherwise fall back to msg_crash.
            bundle.putString("message",context.getResources().getString(R.string.msg_internet_connection));
            CallBroadcast(bundle,null);
            Log.e("volley_error", error.getMessage() + " " + error.getNetworkTimeMs());

        }catch (Exception e){
            e.printStackTrace();
            bundle.putString("message", context.getResources().getString(R.string.msg_crash));
            CallBroadcast(bundle, null);

        }
    }

    @Override
    public void onTaskFinished(String result, Bundle bundle) {
        try {

            // A bundle without "key" makes the switch throw, which ends in the crash broadcast
            // below; a key with no matching case sends nothing.
            switch (bundle.getString("key")) {
                case "FacebookFeed":

                    // optString gives an empty string when the response has no "data" field.
                    String obj = new JSONObject(result).optString("data");

                    Gson gson = new Gson();
                    Type listType = new TypeToken<List<FacebookFeedObj>>() {}.getType();

                    List<FacebookFeedObj> response = gson.fromJson(obj, listType);

                    List<SocialObj>  ResponseList = ParserFacebook.Parser(response,context);
                    CallBroadcast(bundle,ResponseList);
                    break;

                case "TwitterTokken":

                    // The bundle is changed in place, so screen_name and Caching from TwitterFeed
                    // are still there, and the new key sends the second response to the
                    // "TwitterFeed" case. The header switches from Basic to Bearer with the
                    // returned token.
                    Authenticated auth = ParserTwitter.jsonToAuthenticated(result);

                    bundle.putString("key", "TwitterFeed");
                    bundle.putString("Authorization", "Bearer " + auth.getAccess_token());
                    bundle.putString("Content-Type", "application/json");

                    // The screen name is appended directly to the stream URL resource, so that
                    // resource must end where the name belongs.
                    String timelineUrl = context.getResources().getString(R.string.TWITTER_StreamURL).concat(bundle.getString("screen_name"));

                    boolean timelineCaching = bundle.getBoolean("Caching");

                    new VolleyRequest(timelineUrl, this, timelineCaching, bundle);


                    break;

                case "TwitterFeed":

                    Twitter twits = ParserTwitter.jsonToTwitter(result);
                    ResponseList = ParserTwitter.Parser(twits,context);
                    CallBroadcast(bundle,ResponseList);

                    break;

                case "RssFeed":

                    ResponseList = ParserRss.Parser(result,context);
                    CallBroadcast(bundle,ResponseList);

                    break;

                case "YouTubeToken":

                    // The token from the first response goes into the second URL, between
                    // YOUTUBLE_URL_2 and the key parameter; the key change sends that response to
                    // "YouTubeFeed".
                    String token = ParserYoutube.getToken(result);
                    bundle.putString("key", "YouTubeFeed");

                    String sy = context.getResources().getString(R.string.YOUTUBLE_URL_2) + token + "&key=" + context.getResources().getString(R.string.SERVER_TOKEN_KEY);

                    boolean yt = bundle.getBoolean("Caching");

                    new VolleyRequest(sy, this, yt, bundle);


                    break;

                case "YouTubeFeed":

                    ResponseList = ParserYoutube.Parser(result, context);
                    CallBroadcast(bundle, ResponseList);

                    break;
            }
        }catch (Exception e){

            e.printStackTrace();
            bundle.putInt("code",BroadcastResponse.ERROR_CONNECTION.ordinal());
            bundle.putString("message",context.getResources().getString(R.string.msg_crash));
            CallBroadcast(bundle,null);
        }
    }

    /**
     * Sets the outcome from the list, replacing any code already in the bundle, and its message
     * except as said below.
     * Non-empty gives "data" plus DATA_SUCCESS; empty gives EMPTY_DATA and msg_Empty; null gives
     * ERROR_CONNECTION, and msg_crash unless the bundle already has a message.
     */
    public void CallBroadcast(Bundle bundle, List<SocialObj> ResponseList) {

        if (ResponseList != null && ResponseList.size() > 0) {

            // The cast throws ClassCastException if a parser returns a list type that is not
            // Serializable.
            bundle.putSerializable("data", (Serializable) ResponseList);
            bundle.putInt("code", BroadcastResponse.DATA_SUCCESS.ordinal());

        } else if (ResponseList != null && ResponseList.size() == 0) {

            bundle.putInt("code", BroadcastResponse.EMPTY_DATA.ordinal());
            bundle.putString("message", context.getResources().getString(R.string.msg_Empty));
        }  else {

            bundle.putInt("code", BroadcastResponse.ERROR_CONNECTION.ordinal());
            // A message already set, such as the connection message, is kept.
            bundle.putString("message", bundle.getString("message", context.getResources().getString(R.string.msg_crash)));
        }

        // For a package "a.b" and Tag "News", the action is "a.b.UPDATE_ACTIVITY.News", so a
        // receiver only gets results for the name it registered with.
        Intent broadcastIntent = new Intent(context.getPackageName() + ".UPDATE_ACTIVITY" + "." + Tag);
        broadcastIntent.putExtras(bundle);


        LocalBroadcastManager.getInstance(context).sendBroadcast(broadcastIntent);
    }
}
