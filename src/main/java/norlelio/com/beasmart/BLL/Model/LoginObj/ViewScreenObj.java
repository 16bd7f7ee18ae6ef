/*
 * Describes one screen from the login response. It carries the code, content, help content,
 * navigation code, display type, order, status and id. The content, content image, menu image and
 * menu name each come with a companion version string. All values are public strings except the
 * Integer order, and nothing here compares or interprets the version strings.
 */
package norlelio.com.beasmart.BLL.Model.LoginObj;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ViewScreenObj implements Serializable {



    @Expose
    @SerializedName("Code")
    public String code;

    @Expose
    @SerializedName("Content")
    public String content;

    @Expose
    @SerializedName("ContentImageURL")
    public String contentImageURL;


    /**
     * Version strings are kept unparsed; compare them with equals, since == on strings compares
     * references, not text.
     */
    @Expose
    @SerializedName("ContentImageURLVersion")
    public String contentImageURLVersion;

    @Expose
    @SerializedName("ContentVersion")
    public String contentVersion;

    @Expose
    @SerializedName("HelpContent")
    public String helpContent;

    @Expose
    @SerializedName("MenuImageURL")
    public String menuImageURL;

    @Expose
    @SerializedName("MenuImageURLVersion")
    public String menuImageURLVersion;

    @Expose
    @SerializedName("MenuName")
    public String menuName;

    @Expose
    @SerializedName("MenuNameVersion")
    public String menuNameVersion;

    @Expose
    @SerializedName("NavigationCode")
    public String navigationCode;

    @Expose
    @SerializedName("ScreenDisplayType")
    public String screenDisplayType;

    /**
     * Integer order is null when the key is missing; sorting screens by getScreenOrder() with
     * unboxing throws NullPointerException on such an entry.
     */
    @Expose
    @SerializedName("ScreenOrder")
    public Integer screenOrder;

    /**
     * A plain string here, separate from the StatusObj type that LoginModel uses for its own
     * status.
     */
    @Expose
    @SerializedName("Status")
    public String status;

    /**
     * The JSON key is spelled "VewScreenId", and the field and accessors keep that spelling.
     */
    @Expose
    @SerializedName("VewScreenId")
    public String vewScreenId;

    /**
     * Gson uses this empty constructor to create an instance before filling fields from JSON.
     */
    public ViewScreenObj() {
    }


    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentImageURL() {
        return contentImageURL;
    }

    public void setContentImageURL(String contentImageURL) {
        this.contentImageURL = contentImageURL;
    }

    public String getContentImageURLVersion() {
        return contentImageURLVersion;
    }

    public void setContentImageURLVersion(String contentImageURLVersion) {
        this.contentImageURLVersion = contentImageURLVersion;
    }

    public String getContentVersion() {
        return contentVersion;
    }

    public void setContentVersion(String contentVersion) {
        this.contentVersion = contentVersion;
    }

    public String getHelpContent() {
        return helpContent;
    }

    public void setHelpContent(String helpContent) {
        this.helpContent = helpContent;
    }

    public String getMenuImageURL() {
        return menuImageURL;
    }

    public void setMenuImageURL(String menuImageURL) {
        this.menuImageURL = menuImageURL;
    }

    public String getMenuImageURLVersion() {
        return menuImageURLVersion;
    }

    public void setMenuImageURLVersion(String menuImageURLVersion) {
        this.menuImageURLVersion = menuImageURLVersion;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getMenuNameVersion() {
        return menuNameVersion;
    }

    public void setMenuNameVersion(String menuNameVersion) {
        this.menuNameVersion = menuNameVersion;
    }

    public String getNavigationCode() {
        return navigationCode;
    }

    public void setNavigationCode(String navigationCode) {
        this.navigationCode = navigationCode;
    }

    public String getScreenDisplayType() {
        return screenDisplayType;
    }

    public void setScreenDisplayType(String screenDisplayType) {
        this.screenDisplayType = screenDisplayType;
    }

    public Integer getScreenOrder() {
        return screenOrder;
    }

    public void setScreenOrder(Integer screenOrder) {
        this.screenOrder = screenOrder;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getVewScreenId() {
        return vewScreenId;
    }

    public void setVewScreenId(String vewScreenId) {
        this.vewScreenId = vewScreenId;
    }
}
