/*
 * A serializable holder that is only written: its fields are filled through setters, and no getter
 * reads them back.
 */
package norlelio.com.beasmart.BLL.Model;

import java.io.Serializable;

/**
 * Someone who liked a photo.
 */
public class FBlikeObj implements Serializable {
    String id;
    String picSmall;
    String name;

    public void setId(String id) {
        this.id = id;
    }

    public void setPicSmall(String picSmall) {
        this.picSmall = picSmall;
    }

    public void setName(String name) {
        this.name = name;
    }
}
