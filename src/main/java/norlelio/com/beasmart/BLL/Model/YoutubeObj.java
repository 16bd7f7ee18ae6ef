/*
 * A serializable video holder filled through setters. id, publishedAt, title, description and
 * thumbnail can be read back, while tags and the three counts are set only.
 */
package norlelio.com.beasmart.BLL.Model;

import java.io.Serializable;
import java.util.List;

/**
 * One video: its snippet and statistics.
 */
public class YoutubeObj implements Serializable {
    String id;
    /**
     * Raw ISO 8601 text, fraction of a second included, in the form UtilsDateTime.ParseYouTubeDate
     * reads.
     */
    String publishedAt;
    String title;
    String description;
    String thumbnail;
    /**
     * Kept by reference and null until setTags is called.
     */
    List<String> tags;
    /**
     * Held as an int, so each count is limited to Integer.MAX_VALUE (2,147,483,647), and callers
     * must convert larger values before calling the setters.
     */
    int viewCount;
    int likeCount;
    int dislikeCount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPublishedAt() {
        return publishedAt;
    }

    public void setPublishedAt(String publishedAt) {
        this.publishedAt = publishedAt;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setDislikeCount(int dislikeCount) {
        this.dislikeCount = dislikeCount;
    }
}
