/*
 * Gson fills each field from the JSON key in its @SerializedName, and @Expose admits it when Gson
 * is built to honour only exposed fields. A field whose key is absent from a post stays null, so
 * callers must check message, picture and the rest before use.
 */
package norlelio.com.beasmart.BLL.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One post of a page feed, as listed under the Graph API's "data".
 */
public class FacebookFeedObj implements Serializable {

    @Expose
    @SerializedName("id")
    String id;

    @Expose
    @SerializedName("message")
    String message;

    @Expose
    @SerializedName("name")
    String name;

    @Expose
    @SerializedName("description")
    String description;

    @Expose
    @SerializedName("link")
    String link;

    /**
     * Raw text in the Graph API form that UtilsDateTime.ParseFacebookDate reads.
     */
    @Expose
    @SerializedName("created_time")
    String createdTime;

    @Expose
    @SerializedName("full_picture")
    String fullPicture;

    @Expose
    @SerializedName("type")
    String type;

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getLink() {
        return link;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getFullPicture() {
        return fullPicture;
    }

    public String getType() {
        return type;
    }
}
