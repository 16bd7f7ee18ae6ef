/*
 * Holds one tweet URL that Gson takes from the expanded_url key. It starts as an empty string, not
 * null.
 */
package norlelio.com.beasmart.BLL.Model.TwitterObj;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Urls implements Serializable {

	@SerializedName("expanded_url")
	String Url = "";

	public String getUrl() {
		return Url;
	}

	public void setUrl(String url) {
		Url = url;
	}
}
