package com.syvavia.image.picker.model;

import org.parceler.Parcel;

import java.util.ArrayList;

/**
 * The images picked in the image picker, with the caption typed for them.
 */
@Parcel
public class ImagePickResult {
    ArrayList<String> imagePaths = new ArrayList<>();
    String caption;

    public ArrayList<String> getImagePaths() {
        return imagePaths;
    }

    public void setImagePaths(ArrayList<String> imagePaths) {
        this.imagePaths = imagePaths;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }
}
