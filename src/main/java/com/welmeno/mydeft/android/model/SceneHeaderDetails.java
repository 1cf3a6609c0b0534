package com.welmeno.mydeft.android.model;

/**
 * A section header row (title and icon) in the device selection lists of moods and schedulers.
 */
public class SceneHeaderDetails {

    private String title;
    private int img;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImg(int img) {
        this.img = img;
    }
}
