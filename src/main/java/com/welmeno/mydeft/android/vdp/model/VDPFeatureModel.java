package com.welmeno.mydeft.android.vdp.model;

/** A feature card of the stream screen: title, drawable and a line of explanation. */
public class VDPFeatureModel {
    private String name;
    private int image;
    private String extraInfo;

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public int getImage() { return image; }

    public void setImage(int image) { this.image = image; }

    public String getExtraInfo() { return extraInfo; }

    public void setExtraInfo(String extraInfo) { this.extraInfo = extraInfo; }
}
