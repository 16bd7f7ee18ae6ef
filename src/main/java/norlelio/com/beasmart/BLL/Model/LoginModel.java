/*
 * Models the whole login response that Gson builds from JSON. Its parts are three lists of nested
 * objects (account beacons, distance bands, view screens), a settings block, a status object and
 * two Boolean validity flags. The lists start as empty ArrayLists, so a response lacking those
 * keys still yields iterable lists. A JSON null or a setter call can replace them with null.
 */
package norlelio.com.beasmart.BLL.Model;

import norlelio.com.beasmart.BLL.Model.LoginObj.BeaconDistanceSettingObj;
import norlelio.com.beasmart.BLL.Model.LoginObj.BeaconObj;
import norlelio.com.beasmart.BLL.Model.LoginObj.SettingObj;
import norlelio.com.beasmart.BLL.Model.LoginObj.StatusObj;
import norlelio.com.beasmart.BLL.Model.LoginObj.ViewScreenObj;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LoginModel implements Serializable {



    /**
     * The key is spelled "AcountBeacons"; it must match the server's spelling exactly or the list
     * stays empty.
     */
    @Expose
    @SerializedName("AcountBeacons")
    public List<BeaconObj> acountBeacons = new ArrayList<>();


    @Expose
    @SerializedName("BeaconDistanceSettings")
    public List<BeaconDistanceSettingObj> beaconDistanceSettings = new ArrayList<>();

    @Expose
    @SerializedName("Settings")
    public SettingObj settings;

    @Expose
    @SerializedName("Status")
    public StatusObj status;



    /**
     * The JSON key is "VewScreens" while the field is viewScreens; only the key string controls
     * parsing.
     */
    @Expose
    @SerializedName("VewScreens")
    public List<ViewScreenObj> viewScreens = new ArrayList<>();


    /**
     * Boolean wrappers: either flag is null when the response omits it, so unboxing getValid() or
     * getExpired() directly can throw NullPointerException.
     */
    @Expose
    @SerializedName("isValid")
    public Boolean isValid;

    @Expose
    @SerializedName("isExpired")
    public Boolean isExpired;


    public List<BeaconObj> getAcountBeacons() {
        return acountBeacons;
    }

    public void setAcountBeacons(List<BeaconObj> acountBeacons) {
        this.acountBeacons = acountBeacons;
    }

    public List<BeaconDistanceSettingObj> getBeaconDistanceSettings() {
        return beaconDistanceSettings;
    }

    public void setBeaconDistanceSettings(List<BeaconDistanceSettingObj> beaconDistanceSettings) {
        this.beaconDistanceSettings = beaconDistanceSettings;
    }

    public SettingObj getSettings() {
        return settings;
    }

    public void setSettings(SettingObj settings) {
        this.settings = settings;
    }

    public StatusObj getStatus() {
        return status;
    }

    public void setStatus(StatusObj status) {
        this.status = status;
    }

    public List<ViewScreenObj> getViewScreens() {
        return viewScreens;
    }

    public void setViewScreens(List<ViewScreenObj> viewScreens) {
        this.viewScreens = viewScreens;
    }

    /**
     * The accessors drop the is prefix (getExpired/getValid) while the fields keep it; callers
     * must use these names.
     */
    public Boolean getExpired() {
        return isExpired;
    }

    public void setExpired(Boolean expired) {
        isExpired = expired;
    }

    public Boolean getValid() {
        return isValid;
    }

    public void setValid(Boolean valid) {
        isValid = valid;
    }
}
