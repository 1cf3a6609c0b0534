package com.welmeno.mydeft.android.model;

/**
 * A TV channel of a set-top box brand, at channelList/<brand>/<key> (filtered on channelGenre).
 */
public class ChannelDetails {

    private String channelName;
    private String channelNumber;

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelNumber() {
        return channelNumber;
    }

    public void setChannelNumber(String channelNumber) {
        this.channelNumber = channelNumber;
    }
}
