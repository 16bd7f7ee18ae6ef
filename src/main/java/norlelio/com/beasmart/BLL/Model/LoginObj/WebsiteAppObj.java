/*
 * Carries a WebsiteAsApp flag and a WebsiteAsAppUrl string that Gson reads from JSON keys of the
 * same names. The class is Serializable for Java serialization.
 */
package norlelio.com.beasmart.BLL.Model.LoginObj;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WebsiteAppObj implements Serializable {

    /**
     * The flag is a boxed Boolean, so it stays null when the key is absent, and callers must check
     * for null before unboxing it.
     */
    @SerializedName("WebsiteAsApp")
    @Expose
    public Boolean websiteAsApp;
    @SerializedName("WebsiteAsAppUrl")
    @Expose
    public String websiteAsAppUrl;

    public Boolean getWebsiteAsApp() {
        return websiteAsApp;
    }

    public void setWebsiteAsApp(Boolean websiteAsApp) {
        this.websiteAsApp = websiteAsApp;
    }

    public String getWebsiteAsAppUrl() {
        return websiteAsAppUrl;
    }

    public void setWebsiteAsAppUrl(String websiteAsAppUrl) {
        this.websiteAsAppUrl = websiteAsAppUrl;
    }
}
