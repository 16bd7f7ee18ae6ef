/*
 * Reads photo album lists from two JSON shapes into FbGalleryObj items. FacebookParser walks an
 * albums.data array and takes a cover picture from each album's photos. BeasmartPhotosParser reads
 * albums from a POST result object and flags them as coming from that source. Both return an empty
 * list when the top-level path is missing.
 */
package norlelio.com.beasmart.BLL.Parsers;

import norlelio.com.beasmart.BLL.Model.FbGalleryObj;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ParserGalleries {

    /**
     * Expects an object with albums.data. If that path is missing, the outer catch returns
     * whatever was collected, which is an empty list.
     */
    public static List<FbGalleryObj> FacebookParser(String result) {
        List<FbGalleryObj> ListAlbums = new ArrayList<FbGalleryObj>();
        try {
            JSONObject j = new JSONObject(result);
            JSONArray albumsData = j.getJSONObject("albums").getJSONArray("data");
            for (int i = 0; i < albumsData.length(); i++) {
                // Each album has its own try, so a bad album is skipped and the loop moves on to
                // the next one.
                try {

                    JSONObject json = albumsData.getJSONObject(i);
                    FbGalleryObj albumsObj = new FbGalleryObj();
                    albumsObj.setName(json.optString("name"));
                    albumsObj.setId(json.optString("id"));
                    albumsObj.setLink(json.optString("link"));
                    albumsObj.setCount(json.optInt("count", 0));
                    // The album is added only after its photos are read, so an album lacking
                    // photos.data never appears in the result.
                    JSONArray photosData = json.getJSONObject("photos").getJSONArray("data");

                    // Each photo overwrites the cover, so the last photo's first image wins. With
                    // two photos, the cover is the source of images[0] in photo 1.
                    for (int p = 0; p < photosData.length(); p++) {
                        JSONArray images = photosData.getJSONObject(p).getJSONArray("images");
                        albumsObj.setCoverPic(images.getJSONObject(0).optString("source", ""));
                    }
                    ListAlbums.add(albumsObj);
                } catch (Exception ex) {
                    ex.getMessage();
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
        return ListAlbums;
    }

    /**
     * Expects the array at JSONBeaconGetPhotoAlbumsPOSTResult.PhotoAlbumsResponce. Each album is
     * read with optString, so missing keys give empty strings.
     */
    public static List<FbGalleryObj> BeasmartPhotosParser(String result) {
        List<FbGalleryObj> ListAlbums = new ArrayList<FbGalleryObj>();
        final String JSONBeaconGetPhotoAlbumsPOSTResult = "JSONBeaconGetPhotoAlbumsPOSTResult";
        final String PhotoAlbumsResponce = "PhotoAlbumsResponce";

        final String AlbumName = "AlbumName";
        final String CoverPhotoURL = "CoverPhotoURL";
        final String Description = "Description";
        final String PhotoAlbumId = "PhotoAlbumId";
        try {
            JSONObject j = new JSONObject(result);
            JSONArray albumsData = j.getJSONObject(JSONBeaconGetPhotoAlbumsPOSTResult).getJSONArray(PhotoAlbumsResponce);
            for (int i = 0; i < albumsData.length(); i++) {
                try {

                    JSONObject json = albumsData.getJSONObject(i);
                    FbGalleryObj albumsObj = new FbGalleryObj();
                    albumsObj.setName(json.optString(AlbumName));
                    albumsObj.setCoverPic(json.optString(CoverPhotoURL));
                    albumsObj.setDescription(json.optString(Description));
                    albumsObj.setId(json.optString(PhotoAlbumId));
                    // optInt gives 0 when count is absent or not numeric.
                    albumsObj.setCount(json.optInt("count"));
                    // Flags the album as read by this parser; FacebookParser never sets this flag.
                    albumsObj.setBeasmartGallery(true);
                    ListAlbums.add(albumsObj);
                } catch (Exception ex) {
                    ex.getMessage();
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
        return ListAlbums;
    }
}
