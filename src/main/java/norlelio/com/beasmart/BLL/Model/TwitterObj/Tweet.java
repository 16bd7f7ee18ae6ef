/*
 * Gson maps a tweet's raw created_at text, its text and two nested entity blocks, each of which
 * holds its own list of Serializable elements.
 */
package norlelio.com.beasmart.BLL.Model.TwitterObj;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One tweet of a user timeline, with the links and media it carries.
 */
public class Tweet implements Serializable {

	/**
	 * Raw text in the form that UtilsDateTime.ParseTwitterDate reads.
	 */
	@SerializedName("created_at")
	String DateCreated;

	@SerializedName("text")
	String Text;

	@SerializedName("entities")
	Entities entities;

	/**
	 * Absent from tweets without attached media, so this can be null and must be checked before
	 * calling getMedia.
	 */
	@SerializedName("extended_entities")
	ExtendedEntities extended_entities;

	public String getDateCreated() {
		return DateCreated;
	}

	public String getText() {
		return Text;
	}

	public Entities getEntities() {
		return entities;
	}

	public ExtendedEntities getExtended_entities() {
		return extended_entities;
	}

	public static class Entities implements Serializable {
		/**
		 * Starts empty, so a tweet whose entities lack "urls" gives an empty list rather than
		 * null.
		 */
		@SerializedName("urls")
		List<Urls> urls = new ArrayList<>();

		public List<Urls> getUrls() {
			return urls;
		}
	}

	public static class ExtendedEntities implements Serializable {
		@SerializedName("media")
		List<Media> media = new ArrayList<>();

		public List<Media> getMedia() {
			return media;
		}
	}

	public static class Media implements Serializable {
		/** The page that shows the media. */
		@SerializedName("expanded_url")
		String link = "";

		@SerializedName("media_url_https")
		String pic;

		public String getLink() {
			return link;
		}

		public String getPic() {
			return pic;
		}
	}
}
