/*
 * Reads the photos of one album into PhotoAlbumObj items, from either of two JSON shapes.
 * FacebookParser takes each photo's time, link, first image source and optional likes from
 * photos.data. BeasmartPhotosParser takes only a PhotoURL per entry from a POST result. Errors end
 * in a partial or empty list rather than a thrown exception.
 */
package norlelio.com.beasmart.BLL.Parsers;

import norlelio.com.beasmart.BLL.Model.FBlikeObj;
import norlelio.com.beasmart.BLL.Model.FbGalleryObj;
import norlelio.com.beasmart.BLL.Model.PhotoAlbumObj;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ParserPhotos {

    /**
     * There is no per-photo try here: a photo lacking images throws, and the outer catch returns
     * only the photos before it.
     */
    public static List<PhotoAlbumObj> FacebookParser(String results) {
        List<PhotoAlbumObj> PhotosList = new ArrayList<>();
        try {
            JSONObject j = new JSONObject(results);
            FbGalleryObj obj = new FbGalleryObj();
            obj.setId(j.optString("id", ""));
            obj.setName(j.optString("name", ""));
            obj.setLink(j.optString("link", ""));
            obj.setCount(j.optInt("count", 0));
            obj.setDescription(j.optString("description", ""));

            JSONObject objPhoto = j.getJSONObject("photos");
            JSONArray PhotoArray = objPhoto.getJSONArray("data");
            for (int i = 0; i < PhotoArray.length(); i++) {
                JSONObject jobj = PhotoArray.getJSONObject(i);
                PhotoAlbumObj pobj = new PhotoAlbumObj();
                pobj.setCreated_time(jobj.optString("created_time", ""));
                pobj.setLink(jobj.optString("link", ""));

                JSONArray imagesArray = jobj.getJSONArray("images");
                // images[0] is taken as the source. An empty images array throws and ends the loop
                // in the same way.
                JSONObject image = imagesArray.getJSONObject(0);
                pobj.setSource(image.optString("source", ""));

                // Likes are optional; without a likes object, setLikes is not called for that
                // photo.
                JSONObject likobj = jobj.optJSONObject("likes");
                if (likobj != null) {
                    JSONArray AlldataArray = likobj.getJSONArray("data");

                    ArrayList<FBlikeObj> likeList = new ArrayList<>();
                    FBlikeObj liObj;
                    // Each liker becomes an FBlikeObj with an id, small picture and name, each an
                    // empty string when its key is missing.
                    for (int l = 0; l < AlldataArray.length(); l++) {
                        JSONObject likesArraydata = AlldataArray.getJSONObject(l);
                        liObj = new FBlikeObj();
                        liObj.setId(likesArraydata.optString("id", ""));
                        liObj.setPicSmall(likesArraydata.optString("pic_small", ""));
                        liObj.setName(likesArraydata.optString("name", ""));
                        likeList.add(liObj);
                    }
                    pobj.setLikes(likeList);
                }
                PhotosList.add(pobj);
            }
        } catch (Exception e) {
            e.getMessage();
        }
        return PhotosList;
    }

    /**
     * Reads JSONBeaconGetPhotoPOSTResult.PhotosResponce and fills only the source of each entry. A
     * bad entry is skipped by its own try.
     */
    public static List<PhotoAlbumObj> BeasmartPhotosParser(String results) {

        List<PhotoAlbumObj> PhotosList = new ArrayList<>();

        final String JSONBeaconGetPhotoPOSTResult = "JSONBeaconGetPhotoPOSTResult";
        final String PhotosResponce = "PhotosResponce";
        final String PhotoURL = "PhotoURL";
        try {
            JSONObject j = new JSONObject(results);

            JSONArray AlbumdataArray = j.getJSONObject(JSONBeaconGetPhotoPOSTResult).getJSONArray(PhotosResponce);
            for (int i = 0; i < AlbumdataArray.length(); i++) {
                try {
                    JSONObject photoJSON = AlbumdataArray.getJSONObject(i);
                    PhotoAlbumObj albumObj = new PhotoAlbumObj();
                    // optString gives an empty string when PhotoURL is missing, so such photos are
                    // still added, with an empty source.
                    albumObj.setSource(photoJSON.optString(PhotoURL));
                    PhotosList.add(albumObj);
                } catch (Exception ex) {
                    ex.getMessage();
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
        return PhotosList;
    }
}
