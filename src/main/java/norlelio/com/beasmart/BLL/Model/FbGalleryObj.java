/*
 * A serializable album holder filled through setters. Only id, name and coverPic can be read back;
 * link, count, description and the beasmartGallery flag are set but have no getter.
 */
package norlelio.com.beasmart.BLL.Model;

import java.io.Serializable;

/**
 * A photo album: a Facebook page's album, or one of the company's own (beasmartGallery).
 */
public class FbGalleryObj implements Serializable {
    String id;
    String name;
    String link;
    /**
     * Stays 0 until setCount is called.
     */
    int count;
    String description;
    String coverPic;
    /**
     * Defaults to false until setBeasmartGallery is called.
     */
    boolean beasmartGallery;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public void setBeasmartGallery(boolean beasmartGallery) {
        this.beasmartGallery = beasmartGallery;
    }
}
