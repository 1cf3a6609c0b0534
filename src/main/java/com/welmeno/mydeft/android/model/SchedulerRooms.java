/*
 * Describes one room as the scheduler sees it: id, name, counts of remotes, appliances, curtains
 * and sensors, and a list for each of those groups. The list elements are types from the
 * schedulerRoomsModels package. Getters and setters pass list references straight through, so a
 * caller holding a list shares it with this object.
 */
package com.welmeno.mydeft.android.model;

import com.welmeno.mydeft.android.schedulerRoomsModels.SchedulerApplianceDetails;
import com.welmeno.mydeft.android.schedulerRoomsModels.SchedulerCurtainDetails;
import com.welmeno.mydeft.android.schedulerRoomsModels.SchedulerRemotesKeysDetails;
import com.welmeno.mydeft.android.schedulerRoomsModels.SchedulerSensorDetails;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable without a declared serialVersionUID, so changing the fields breaks reading older
 * serialized copies. Writing an instance throws NotSerializableException if a non-null list
 * element's type isn't Serializable.
 */
public class SchedulerRooms implements Serializable {
    private String roomId;
    private String roomName;
    /**
     * Counts and lists are independent fields, so a count may differ from its list's size. The
     * lists stay null until a setter runs, so callers should null-check before iterating.
     */
    private int mRemoteCount;
    private int mApplianceCount;
    private int mCurtainCount;
    private int mSensorCount;
    private ArrayList<SchedulerSensorDetails> mSensorList;
    private ArrayList<SchedulerCurtainDetails> mCurtainList;
    private ArrayList<SchedulerApplianceDetails> mApplianceList;
    private ArrayList<SchedulerRemotesKeysDetails> mRemoteKeyList;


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

    /**
     * The accessor names keep the m prefix of the fields (getmRemoteCount, not getRemoteCount),
     * and that is the property name any name-based mapping will see.
     */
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

    public int getmSensorCount() {
        return mSensorCount;
    }

    public void setmSensorCount(int mSensorCount) {
        this.mSensorCount = mSensorCount;
    }

    public ArrayList<SchedulerSensorDetails> getmSensorList() {
        return mSensorList;
    }

    public void setmSensorList(ArrayList<SchedulerSensorDetails> mSensorList) {
        this.mSensorList = mSensorList;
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

    public ArrayList<SchedulerRemotesKeysDetails> getmRemoteKeyList() {
        return mRemoteKeyList;
    }

    public void setmRemoteKeyList(ArrayList<SchedulerRemotesKeysDetails> mRemoteKeyList) {
        this.mRemoteKeyList = mRemoteKeyList;
    }
}
