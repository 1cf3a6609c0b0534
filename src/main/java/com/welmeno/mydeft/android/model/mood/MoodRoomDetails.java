/*
 * Groups, for one room in a mood, the curtains, appliances and remote keys chosen there, together
 * with a stored count of each. The counts are separate int fields, and setting a list never
 * updates its count. For example, after setmApplianceList is given three items,
 * getmApplianceCount() still returns whatever was last set, which is 0 by default.
 */
package com.welmeno.mydeft.android.model.mood;

import com.welmeno.mydeft.android.schedulerRoomsModels.SchedulerApplianceDetails;
import com.welmeno.mydeft.android.schedulerRoomsModels.SchedulerCurtainDetails;

import java.io.Serializable;
import java.util.ArrayList;

public class MoodRoomDetails implements Serializable {

    private String roomId;
    private String roomName;
    private int mRemoteCount;
    private int mApplianceCount;
    private int mCurtainCount;
    /**
     * Serializing a room also writes these lists, which succeeds only if every non-null element is
     * Serializable; otherwise Java serialization throws NotSerializableException.
     */
    private ArrayList<SchedulerCurtainDetails> mCurtainList;
    private ArrayList<SchedulerApplianceDetails> mApplianceList;
    /**
     * Lists start null, and the setters store the caller's list object itself, so later changes to
     * that list show through the getters.
     */
    private ArrayList<MoodRemoteKeyDetails> mRemoteKeyList;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public int getmRemoteCount() {
        return mRemoteCount;
    }

    public void setmRemoteCount(int mRemoteCount) {
        this.mRemoteCount = mRemoteCount;
    }

    public int getmApplianceCount() {
        return mApplianceCount;
    }

    public void setmApplianceCount(int mApplianceCount) {
        this.mApplianceCount = mApplianceCount;
    }

    public int getmCurtainCount() {
        return mCurtainCount;
    }

    public void setmCurtainCount(int mCurtainCount) {
        this.mCurtainCount = mCurtainCount;
    }

    public ArrayList<SchedulerCurtainDetails> getmCurtainList() {
        return mCurtainList;
    }

    public void setmCurtainList(ArrayList<SchedulerCurtainDetails> mCurtainList) {
        this.mCurtainList = mCurtainList;
    }

    public ArrayList<SchedulerApplianceDetails> getmApplianceList() {
        return mApplianceList;
    }

    public void setmApplianceList(ArrayList<SchedulerApplianceDetails> mApplianceList) {
        this.mApplianceList = mApplianceList;
    }

    public ArrayList<MoodRemoteKeyDetails> getmRemoteKeyList() {
        return mRemoteKeyList;
    }

    public void setmRemoteKeyList(ArrayList<MoodRemoteKeyDetails> mRemoteKeyList) {
        this.mRemoteKeyList = mRemoteKeyList;
    }
}
