/*
 * Gson reads this pair from the "Status" and "Message" JSON keys. The fields are public and also
 * have setters, so code can build one without parsing.
 */
package norlelio.com.beasmart.BLL.Model.LoginObj;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An outcome: a BroadcastResponse ordinal and the message that goes with it.
 */
public class StatusObj implements Serializable {

    /**
     * Kept as an int and matched by BroadcastResponse ordinal, so the order of that enum's
     * constants must not change.
     */
    @Expose
    @SerializedName("Status")
    public int status;

    @Expose
    @SerializedName("Message")
    public String message;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
