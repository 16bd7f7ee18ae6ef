/*
 * Gson reads a place's name and thumbnail URL from the "name" and "imageThumbSrc" keys; either
 * field stays null when its key is absent.
 */
package norlelio.com.beasmart.BLL.Model.PlacesObj;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One place of a category, as listed under "Places" in CategoryPlaceObj.
 */
public class PlaceObj implements Serializable {
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("imageThumbSrc")
    @Expose
    public String imageThumbSrc;

    public String getName() {
        return name;
    }

    public String getImageThumbSrc() {
        return imageThumbSrc;
    }
}
