/*
 * Holds one category of places as read by Gson: its name, image and thumbnail sources, the city
 * names it covers and its PlaceObj entries. It is Serializable and offers plain getters and
 * setters over public fields.
 */
package norlelio.com.beasmart.BLL.Model.PlacesObj;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CategoryPlaceObj implements Serializable {
    /**
     * Both lists start empty, so a newly built object never has null lists. A setter, or an
     * explicit JSON null, can still replace either list with null.
     */
    @SerializedName("Cities")
    @Expose
    public List<String> cities = new ArrayList<>();
    @SerializedName("Places")
    @Expose
    public List<PlaceObj> places = new ArrayList<>();
    /**
     * The image and thumbnail sources stay null when their keys are missing.
     */
    @SerializedName("imageSrc")
    @Expose
    public String imageSrc;
    @SerializedName("imageThumbSrc")
    @Expose
    public String imageThumbSrc;
    @SerializedName("name")
    @Expose
    public String name;

    public List<String> getCities() {
        return cities;
    }

    public void setCities(List<String> cities) {
        this.cities = cities;
    }

    public List<PlaceObj> getPlaces() {
        return places;
    }

    public void setPlaces(List<PlaceObj> places) {
        this.places = places;
    }

    public String getImageSrc() {
        return imageSrc;
    }

    public void setImageSrc(String imageSrc) {
        this.imageSrc = imageSrc;
    }

    public String getImageThumbSrc() {
        return imageThumbSrc;
    }

    public void setImageThumbSrc(String imageThumbSrc) {
        this.imageThumbSrc = imageThumbSrc;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
