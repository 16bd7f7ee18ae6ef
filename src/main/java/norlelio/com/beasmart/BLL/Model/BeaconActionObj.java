/*
 * Holds one beacon-triggered action as read from JSON by Gson, matching the @SerializedName keys.
 * It is also stored as a database row through Sugar ORM's SugarRecord, and it is Serializable so
 * it can travel through Java serialization. Dates, times, distances, days and codes are all kept
 * as raw strings with no parsing or range checks. Only major and minor are numeric. Every field is
 * public and mirrored by a plain getter and setter, so direct access and accessors read and write
 * the same state.
 */
package norlelio.com.beasmart.BLL.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.orm.SugarRecord;

import java.io.Serializable;

/**
 * Extending SugarRecord lets each instance be saved and queried as a table row. The public
 * no-argument constructor below lets both the ORM and Gson create empty instances before filling
 * fields.
 */
public class BeaconActionObj extends SugarRecord implements Serializable {



    @Expose
    @SerializedName("ActionContent")
    public String actionContent;


    @Expose
    @SerializedName("ActionId")
    public String actionId;
    @Expose
    @SerializedName("ActionType")
    public String actionType;
    @Expose
    @SerializedName("DaysAvail")
    public String daysAvail;

    @Expose
    @SerializedName("FromDate")
    public String fromDate;

    @Expose
    @SerializedName("FromDistance")
    public String fromDistance;


    @Expose
    @SerializedName("FromTime")
    public String fromTime;

    /**
     * Primitive int: if "Major" is absent from the JSON, the field stays 0 rather than null, so 0
     * cannot be told apart from a missing value.
     */
    @Expose
    @SerializedName("Major")
    public int major;


    @Expose
    @SerializedName("Minor")
    public int minor;

    @Expose
    @SerializedName("NotificationDescr")
    public String notificationDescr;
    @Expose
    @SerializedName("NotificationTitle")
    public String notificationTitle;

    @Expose
    @SerializedName("RepeatCode")
    public String repeatCode;

    @Expose
    @SerializedName("ToDate")
    public String toDate;

    @Expose
    @SerializedName("ToDistance")
    public String toDistance;

    @Expose
    @SerializedName("ToTime")
    public String toTime;

    /**
     * The JSON key is the upper-case "UUID", while the field and its accessors (getuUID/setuUID)
     * keep the odd lower-u spelling; renaming the field does not affect parsing, but changing the
     * key does.
     */
    @Expose



    @SerializedName("UUID")
    public String uUID;

    @Expose
    @SerializedName("ViewScreenCode")
    public String viewScreenCode;

    /**
     * Unlike the other keys this one starts lower-case; Gson matches keys case-sensitively, so a
     * payload sending "BeaconMac" would leave this null.
     */
    @Expose
    @SerializedName("beaconMac")
    public String beaconMac;


    /**
     * Not annotated, so with Expose filtering Gson never fills or emits it; it is set only through
     * setTimeNotify and stays null until then.
     */
    public Long timeNotify;

    public Long getTimeNotify() {
        return timeNotify;
    }

    public void setTimeNotify(Long timeNotify) {
        this.timeNotify = timeNotify;
    }

    public BeaconActionObj() {
    }

    public String getActionContent() {
        return actionContent;
    }

    public void setActionContent(String actionContent) {
        this.actionContent = actionContent;
    }

    public String getActionId() {
        return actionId;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public String getDaysAvail() {
        return daysAvail;
    }

    public void setDaysAvail(String daysAvail) {
        this.daysAvail = daysAvail;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getFromDistance() {
        return fromDistance;
    }

    public void setFromDistance(String fromDistance) {
        this.fromDistance = fromDistance;
    }

    public String getFromTime() {
        return fromTime;
    }

    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    /**
     * Boxes the primitive field, so it never returns null; setMajor and setMinor unbox their
     * Integer argument and throw NullPointerException if passed null.
     */
    public Integer getMajor() {
        return major;
    }

    public void setMajor(Integer major) {
        this.major = major;
    }

    public Integer getMinor() {
        return minor;
    }

    public void setMinor(Integer minor) {
        this.minor = minor;
    }

    public String getNotificationDescr() {
        return notificationDescr;
    }

    public void setNotificationDescr(String notificationDescr) {
        this.notificationDescr = notificationDescr;
    }

    public String getNotificationTitle() {
        return notificationTitle;
    }

    public void setNotificationTitle(String notificationTitle) {
        this.notificationTitle = notificationTitle;
    }

    public String getRepeatCode() {
        return repeatCode;
    }

    public void setRepeatCode(String repeatCode) {
        this.repeatCode = repeatCode;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public String getToDistance() {
        return toDistance;
    }

    public void setToDistance(String toDistance) {
        this.toDistance = toDistance;
    }

    public String getToTime() {
        return toTime;
    }

    public void setToTime(String toTime) {
        this.toTime = toTime;
    }

    public String getuUID() {
        return uUID;
    }

    public void setuUID(String uUID) {
        this.uUID = uUID;
    }

    public String getViewScreenCode() {
        return viewScreenCode;
    }

    public void setViewScreenCode(String viewScreenCode) {
        this.viewScreenCode = viewScreenCode;
    }

    public String getBeaconMac() {
        return beaconMac;
    }

    public void setBeaconMac(String beaconMac) {
        this.beaconMac = beaconMac;
    }
}
