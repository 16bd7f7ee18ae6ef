/*
 * Maps the two analytics keys "APPtrackingId" and "GoogleAnalyticsEnable" to public fields. The
 * enable flag is a Boolean wrapper here, so it is null when absent, unlike the primitive boolean
 * in SettingObj's inner GoogleAnalytics class, which reads the same keys.
 */
package norlelio.com.beasmart.BLL.Model.LoginObj;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GoogleAnalyticsObj implements Serializable {


    @Expose
    @SerializedName("APPtrackingId")
    public String aPPtrackingId;

    @Expose
    @SerializedName("GoogleAnalyticsEnable")
    public Boolean googleAnalyticsEnable;


    public GoogleAnalyticsObj() {
    }

    public String getaPPtrackingId() {
        return aPPtrackingId;
    }

    public void setaPPtrackingId(String aPPtrackingId) {
        this.aPPtrackingId = aPPtrackingId;
    }

    public Boolean getGoogleAnalyticsEnable() {
        return googleAnalyticsEnable;
    }

    public void setGoogleAnalyticsEnable(Boolean googleAnalyticsEnable) {
        this.googleAnalyticsEnable = googleAnalyticsEnable;
    }
}
