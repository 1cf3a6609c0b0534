/*
 * Holds one remote key as a selectable item: a checked flag, the key's name, tag and command, and
 * separate on-time and off-time play-mood flags. Unlike the other mood classes it does not
 * implement Serializable, so it cannot be written through Java serialization as it stands.
 */
package com.welmeno.mydeft.android.model.mood;

public class MoodRemoteKey {

    private boolean checked;
    private String keyName;
    private String keyTag;
    private boolean keyPlayMoodOnTime;  //used to check if "on time play mood" checkbox is selected
    private boolean keyPlayMoodOffTime;
    private String command;

    public MoodRemoteKey() {
    }

    public MoodRemoteKey(boolean checked) {
        this.checked = checked;
    }

    /**
     * Sets only checked, keyName and keyTag; command stays null and both play-mood flags stay
     * false until their setters run.
     */
    public MoodRemoteKey(boolean checked, String keyName, String keyTag) {
        this.checked = checked;
        this.keyName = keyName;
        this.keyTag = keyTag;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public String getKeyTag() {
        return keyTag;
    }

    public void setKeyTag(String keyTag) {
        this.keyTag = keyTag;
    }

    public boolean isKeyPlayMoodOnTime() {
        return keyPlayMoodOnTime;
    }

    public void setKeyPlayMoodOnTime(boolean keyPlayMoodOnTime) {
        this.keyPlayMoodOnTime = keyPlayMoodOnTime;
    }

    public boolean isKeyPlayMoodOffTime() {
        return keyPlayMoodOffTime;
    }

    public void setKeyPlayMoodOffTime(boolean keyPlayMoodOffTime) {
        this.keyPlayMoodOffTime = keyPlayMoodOffTime;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }
}
