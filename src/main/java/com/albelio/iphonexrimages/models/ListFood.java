package com.albelio.iphonexrimages.models;

import java.io.Serializable;

/**
 * One image of a list: its name and image URL. Serializable, since it travels in Intent extras;
 * Gson stores saved favourites as a JSON array of these.
 */
public class ListFood implements Serializable {
    String itemName;
    String itemImage;

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemImage() {
        return itemImage;
    }

    public void setItemImage(String itemImage) {
        this.itemImage = itemImage;
    }
}
