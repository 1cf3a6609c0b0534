/*
 * Holds one remote key in a key picker: its name, tag, command and ids, plus whether the user has
 * ticked it. The picker reads and flips checked, and keyid and remoteId tie the key back to its
 * remote.
 */
package com.welmeno.mydeft.android.model;

/**
 * One selectable key of an IR remote when a scene, scheduler or routine picks remote keys.
 */
public class SceneRemoteKey {

    /**
     * Starts false, so a key is unticked until setChecked(true) is called. Nothing else here
     * changes it.
     */
    private boolean checked;
    private String keyName;
    private String keyTag;
    private String command;
    private String keyid;
    private String remoteId;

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

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public String getKeyid() {
        return keyid;
    }

    public void setKeyid(String keyid) {
        this.keyid = keyid;
    }

    public String getRemoteId() {
        return remoteId;
    }

    public void setRemoteId(String remoteId) {
        this.remoteId = remoteId;
    }
}
