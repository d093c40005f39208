// Stand-in for the image picker library, which no registry serves here: only the members the app calls.
package com.esafirm.imagepicker.model;

/** A picked image, as a readable file on this device. */
public class Image {

    private final String path;

    public Image(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
