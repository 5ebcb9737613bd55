/*
 * A serializable album record holding a name, a list of images and a count. count is set
 * separately and is not derived from the image list's size. AlbumListAdapter shows the count and
 * uses the first image as the cover.
 */
package com.lanrerex.custom_camera.model;

import java.io.Serializable;
import java.util.List;

public class Album implements Serializable {
    /**
     * Defaults to 0 and is never synced with images.size() here.
     */
    public int count = 0;
    public String name;
    public List<ImageItem> images;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ImageItem> getImages() {
        return images;
    }

    public void setImages(List<ImageItem> images) {
        this.images = images;
    }
    
}
