/*
 * Gson fills the fields by their exact names, token_type and access_token; only the access token
 * is read.
 */
package norlelio.com.beasmart.BLL.Model.TwitterObj;

import java.io.Serializable;

/**
 * The app-only bearer token that the token endpoint answers.
 */
public class Authenticated implements Serializable {
	String token_type;
	String access_token;

	public String getAccess_token() {
		return access_token;
	}
}
