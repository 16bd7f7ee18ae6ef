/*
 * Carries a push message with three string fields read from the lower-case JSON keys "shortmsg",
 * "extras" and "content". Because extras is typed String, Gson expects a JSON string there; a
 * nested JSON object or array under that key makes parsing throw a JsonSyntaxException instead of
 * filling the field.
 */
package norlelio.com.beasmart.BLL.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PushNotificationObj implements Serializable {


    @Expose
    @SerializedName("shortmsg")
    public String shortmsg;
    
    @Expose
    @SerializedName("extras")
    public String extras;

    @Expose
    @SerializedName("content")
    public String content;

    public PushNotificationObj() {
    }

    public String getShortmsg() {
        return shortmsg;
    }

    public void setShortmsg(String shortmsg) {
        this.shortmsg = shortmsg;
    }

    public String getExtras() {
        return extras;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
