package com.welmeno.mydeft.android.model;

/**
 * The editable part of a routine, at coreUI/<uid>/<ruleId>/coreEditData. duration is seconds as
 * text; from and to are the optional time range.
 */
public class IFTTTEditDetails {

    private String ruleName;
    private String operation;
    private String duration;
    private String from;
    private String to;

    public String getRuleName() {
        return ruleName;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }
}
