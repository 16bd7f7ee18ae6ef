/*
 * A serializable list of Tweet objects, giving Gson a concrete type for a JSON array of tweets.
 */
package norlelio.com.beasmart.BLL.Model.TwitterObj;

import java.io.Serializable;
import java.util.ArrayList;

public class Twitter extends ArrayList<Tweet> implements Serializable {

	private static final long serialVersionUID = 1L;

}
