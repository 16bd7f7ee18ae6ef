/*
 * A serializable photo holder filled through setters; only source can be read back.
 */
package norlelio.com.beasmart.BLL.Model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One photo of an album: its image URL (source), its page link, when it was posted and who liked it.
 */
public class PhotoAlbumObj implements Serializable {
    String source;
    String link;
    /**
     * Raw timestamp text as received, not parsed into a Date.
     */
    String created_time;
    /**
     * Serialized along with the photo, since FBlikeObj is Serializable too; a list never set stays
     * null.
     */
    ArrayList<FBlikeObj> likes;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public void setLikes(ArrayList<FBlikeObj> likes) {
        this.likes = likes;
    }
}
