/*
 * Gathers what a mood stores for one IR remote: its identifiers, type and name, a newIR flag, and
 * five lists of per-key values (commands, key tags, key names and two play-mood flags). The
 * setters keep the caller's list object itself, not a copy, and the getters return that same list,
 * so a change made through either side is seen by every holder. All lists are null until set.
 */
package com.welmeno.mydeft.android.model.mood;

import java.io.Serializable;
import java.util.ArrayList;

public class MoodRemoteDetails implements Serializable {

    private String remoteId;
    private String irid;
    private String remoteType;
    private String remoteNAme;
    private boolean newIR;
    /**
     * Nothing here keeps the five lists the same length; code that pairs entries across them by
     * index must keep them in step itself, or reading past the end of a shorter list throws
     * IndexOutOfBoundsException.
     */
    private ArrayList<String> commandList;
    private ArrayList<String> selectedKeyTagList;
    private ArrayList<String> selectedKeyNameList;
    /**
     * Elements are boxed Booleans, so a null entry throws NullPointerException when it is unboxed
     * into a boolean.
     */
    private ArrayList<Boolean> mIskeyPlayMoodOnTime;   //used to check if "on time play mood" checkbox is selected
    private ArrayList<Boolean> mIskeyPlayMoodOffTime;

    public String getRemoteId() {
        return remoteId;
    }

    public void setRemoteId(String remoteId) {
        this.remoteId = remoteId;
    }

    public String getIrid() {
        return irid;
    }

    public void setIrid(String irid) {
        this.irid = irid;
    }

    public String getRemoteType() {
        return remoteType;
    }

    public void setRemoteType(String remoteType) {
        this.remoteType = remoteType;
    }

    public String getRemoteNAme() {
        return remoteNAme;
    }

    public void setRemoteNAme(String remoteNAme) {
        this.remoteNAme = remoteNAme;
    }

    public boolean isNewIR() {
        return newIR;
    }

    public void setNewIR(boolean newIR) {
        this.newIR = newIR;
    }

    public ArrayList<String> getCommandList() {
        return commandList;
    }

    public void setCommandList(ArrayList<String> commandList) {
        this.commandList = commandList;
    }

    public ArrayList<String> getSelectedKeyTagList() {
        return selectedKeyTagList;
    }

    public void setSelectedKeyTagList(ArrayList<String> selectedKeyTagList) {
        this.selectedKeyTagList = selectedKeyTagList;
    }

    public ArrayList<String> getSelectedKeyNameList() {
        return selectedKeyNameList;
    }

    public void setSelectedKeyNameList(ArrayList<String> selectedKeyNameList) {
        this.selectedKeyNameList = selectedKeyNameList;
    }

    public ArrayList<Boolean> getmIskeyPlayMoodOnTime() {
        return mIskeyPlayMoodOnTime;
    }

    public void setmIskeyPlayMoodOnTime(ArrayList<Boolean> mIskeyPlayMoodOnTime) {
        this.mIskeyPlayMoodOnTime = mIskeyPlayMoodOnTime;
    }

    public ArrayList<Boolean> getmIskeyPlayMoodOffTime() {
        return mIskeyPlayMoodOffTime;
    }

    public void setmIskeyPlayMoodOffTime(ArrayList<Boolean> mIskeyPlayMoodOffTime) {
        this.mIskeyPlayMoodOffTime = mIskeyPlayMoodOffTime;
    }
}
