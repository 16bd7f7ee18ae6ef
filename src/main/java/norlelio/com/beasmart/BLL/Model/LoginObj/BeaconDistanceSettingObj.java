/*
 * Describes one named distance band: a code, a display name, and lower and upper distance bounds
 * as Integer. Nothing here checks that fromDistance is at most toDistance or that either bound is
 * set.
 */
package norlelio.com.beasmart.BLL.Model.LoginObj;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BeaconDistanceSettingObj implements Serializable {

    @Expose
    @SerializedName("Code")
    public String code;


    @Expose
    @SerializedName("DisplayName")
    public String displayName;

    /**
     * Integer bounds are null when the key is missing; comparing them with an int unboxes and
     * throws NullPointerException in that case.
     */
    @Expose
    @SerializedName("FromDistance")
    public Integer fromDistance;


    @Expose
    @SerializedName("ToDistance")
    public Integer toDistance;


    public BeaconDistanceSettingObj() {
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public Integer getFromDistance() {
        return fromDistance;
    }

    public void setFromDistance(Integer fromDistance) {
        this.fromDistance = fromDistance;
    }

    public Integer getToDistance() {
        return toDistance;
    }

    public void setToDistance(Integer toDistance) {
        this.toDistance = toDistance;
    }
}
