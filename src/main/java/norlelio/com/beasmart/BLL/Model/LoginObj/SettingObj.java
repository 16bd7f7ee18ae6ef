/*
 * Holds the settings block of the login response. It covers nested analytics and website-as-app
 * objects, three colour strings, a logo URL, a beacon-scan switch, an expiration date, a uid and
 * two last-update strings. Field initializers give defaults for keys the JSON leaves out. The
 * three colour getters go further: when the field is null, they write a fallback string back into
 * it and return that, so later reads and serialization see the fallback too. The two nested types
 * are non-static inner classes of this one.
 */
package norlelio.com.beasmart.BLL.Model.LoginObj;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SettingObj implements Serializable {

    @Expose
    @SerializedName("GoogleAnalytics")
    GoogleAnalytics googleAnalytics;


    /**
     * As a non-static inner class it needs an enclosing SettingObj to construct from Java, as in
     * settings.new GoogleAnalytics().
     */
    public class GoogleAnalytics implements Serializable {

        @Expose
        @SerializedName("APPtrackingId")
        String APPtrackingId;

        /**
         * Primitive boolean, so a missing key leaves it false and can never yield null.
         */
        @Expose
        @SerializedName("GoogleAnalyticsEnable")
        boolean GoogleAnalyticsEnable;

        public String getAPPtrackingId() {
            return APPtrackingId;
        }

        public void setAPPtrackingId(String APPtrackingId) {
            this.APPtrackingId = APPtrackingId;
        }

        public boolean isGoogleAnalyticsEnable() {
            return GoogleAnalyticsEnable;
        }

        public void setGoogleAnalyticsEnable(boolean googleAnalyticsEnable) {
            GoogleAnalyticsEnable = googleAnalyticsEnable;
        }
    }

    public class WebsiteApp implements Serializable {

        /**
         * Defaults to an empty string and false, so a website-app object built without those keys
         * reports no URL and the feature off.
         */
        @Expose
        @SerializedName("WebsiteAsAppUrl")
        String WebsiteAsAppUrl = "";

        @Expose
        @SerializedName("WebsiteAsApp")
        boolean WebsiteAsApp = false;

        public String getWebsiteAsAppUrl() {
            return WebsiteAsAppUrl;
        }

        public void setWebsiteAsAppUrl(String websiteAsAppUrl) {
            WebsiteAsAppUrl = websiteAsAppUrl;
        }

        public boolean isWebsiteAsApp() {
            return WebsiteAsApp;
        }

        public void setWebsiteAsApp(boolean websiteAsApp) {
            WebsiteAsApp = websiteAsApp;
        }
    }

    /**
     * The key is lower-case "websiteApp", unlike its neighbours; the field stays null when the
     * response lacks it.
     */
    @Expose
    @SerializedName("websiteApp")
    WebsiteApp websiteApp;

    @Expose
    @SerializedName("PrimaryColour")
    String PrimaryColour = "#1e56a2";

    @Expose
    @SerializedName("PrimaryDarkcolour")
    String PrimaryDarkcolour = "#1e4ba2";

    @Expose
    @SerializedName("Accentcolour")
    String Accentcolour = "#1e56a2";

    @Expose
    @SerializedName("LogoImageUrl")
    String LogoImageUrl = "";

    /**
     * Defaults to true, so scanning stays enabled unless the JSON explicitly sends false.
     */
    @Expose
    @SerializedName("IsBeaconScan")
    boolean IsBeaconScan = true;

    @Expose
    @SerializedName("ExpirationDate")
    String ExpirationDate = "";

    @Expose
    @SerializedName("Uid")
    String Uid = "";

    public SettingObj() {
    }

    public GoogleAnalytics getGoogleAnalytics() {
        return googleAnalytics;
    }

    public void setGoogleAnalytics(GoogleAnalytics googleAnalytics) {
        this.googleAnalytics = googleAnalytics;
    }

    public WebsiteApp getWebsiteApp() {
        return websiteApp;
    }

    public void setWebsiteApp(WebsiteApp websiteApp) {
        this.websiteApp = websiteApp;
    }

    /**
     * Lazily repairs a null colour: setPrimaryColour(null) followed by this call returns "#1e56a2"
     * and leaves that value stored, so the next call takes the non-null branch.
     */
    public String getPrimaryColour() {

        if(PrimaryColour != null){
            return PrimaryColour;
        }
        else {
            return PrimaryColour = "#1e56a2";

        }


    }

    public void setPrimaryColour(String primaryColour) {
        PrimaryColour = primaryColour;
    }

    /**
     * On null, stores and returns "#1e56a2", the same fallback string the other two colour getters
     * use.
     */
    public String getPrimaryDarkcolour() {


        if(PrimaryDarkcolour != null){
            return PrimaryDarkcolour;
        }
        else {
            return PrimaryDarkcolour = "#1e56a2";

        }
    }

    public void setPrimaryDarkcolour(String primaryDarkcolour) {
        PrimaryDarkcolour = primaryDarkcolour;
    }

    public String getAccentcolour() {



        if(Accentcolour != null){
            return Accentcolour;
        }
        else {
            return Accentcolour = "#1e56a2";

        }

    }

    public void setAccentcolour(String accentcolour) {
        Accentcolour = accentcolour;
    }

    /**
     * No null substitution here: a JSON null or setLogoImageUrl(null) makes this return null
     * despite the empty-string default.
     */
    public String getLogoImageUrl() {
        return LogoImageUrl;
    }

    public void setLogoImageUrl(String logoImageUrl) {
        LogoImageUrl = logoImageUrl;
    }

    public boolean isBeaconScan() {
        return IsBeaconScan;
    }

    /**
     * The setter is named setIsBeaconScan while the getter is isBeaconScan; code that pairs
     * accessors by name sees them as different properties.
     */
    public void setIsBeaconScan(boolean isBeaconScan) {
        IsBeaconScan = isBeaconScan;
    }

    public String getExpirationDate() {
        return ExpirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        ExpirationDate = expirationDate;
    }

    public String getUid() {
        return Uid;
    }

    public void setUid(String uid) {
        Uid = uid;
    }


    /**
     * Declared after the methods, but field position does not affect Gson; both update strings
     * default to empty when the response omits them.
     */
    @Expose
    @SerializedName("ViewScreenLastUpdate")
    String ViewScreenLastUpdate = "";


    @Expose
    @SerializedName("ActionLastUpdate")
    String ActionLastUpdate = "";

    public String getViewScreenLastUpdate() {
        return ViewScreenLastUpdate;
    }

    public void setViewScreenLastUpdate(String viewScreenLastUpdate) {
        ViewScreenLastUpdate = viewScreenLastUpdate;
    }

    public String getActionLastUpdate() {
        return ActionLastUpdate;
    }

    public void setActionLastUpdate(String actionLastUpdate) {
        ActionLastUpdate = actionLastUpdate;
    }
}
