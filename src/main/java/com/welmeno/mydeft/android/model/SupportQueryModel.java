/*
 * Holds one support request: its id, the devices involved as SelectedDevices, description, issue
 * type and status, raised and resolved times, the requester's mobile number and uid, who resolved
 * it, a filter, a service person id and a resolve OTP. It is a plain bean with an explicit empty
 * constructor and pass-through accessors. The devices list is therefore shared with whoever set it
 * or reads it.
 */
package com.welmeno.mydeft.android.model;

import java.util.ArrayList;

public class SupportQueryModel {
    private String ticketId;
    private ArrayList<SelectedDevices> devices;
    private String description;
    private String issueType;
    private String issueStatus;
    /**
     * Both times are longs with no unit fixed here. An unset time reads 0, so 0 cannot be told
     * apart from a real value of 0.
     */
    private long issueRaisedTime;
    private long issueResolvedTime;
    /**
     * Kept as a String, so leading zeros and a plus sign survive, which a numeric type would drop.
     */
    private String mobileNumber;
    private String uid;
    private String resolvedBy;
    private String filter;
    private String servicePersonId;
    /**
     * As a long, any leading zeros are lost: a code entered as 004213 is stored as 4213. Display
     * code has to pad it back if the full width matters.
     */
    private long resolveOtp;

    public SupportQueryModel() {
    }

    public long getIssueRaisedTime() {
        return issueRaisedTime;
    }

    public void setIssueRaisedTime(long issueRaisedTime) {
        this.issueRaisedTime = issueRaisedTime;
    }

    public long getIssueResolvedTime() {
        return issueResolvedTime;
    }

    public void setIssueResolvedTime(long issueResolvedTime) {
        this.issueResolvedTime = issueResolvedTime;
    }

    public String getIssueStatus() {
        return issueStatus;
    }

    public void setIssueStatus(String issueStatus) {
        this.issueStatus = issueStatus;
    }

    public String getIssueType() {
        return issueType;
    }

    public void setIssueType(String issueType) {
        this.issueType = issueType;
    }

    public String getResolvedBy() {
        return resolvedBy;
    }

    public void setResolvedBy(String resolvedBy) {
        this.resolvedBy = resolvedBy;
    }

    public String getTicketId() {
        return ticketId;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public ArrayList<SelectedDevices> getDevices() {
        return devices;
    }

    public void setDevices(ArrayList<SelectedDevices> devices) {
        this.devices = devices;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public String getFilter() {
        return filter;
    }

    public String getServicePersonId() {
        return servicePersonId;
    }

    public void setServicePersonId(String servicePersonId) {
        this.servicePersonId = servicePersonId;
    }

    public long getResolveOtp() {
        return resolveOtp;
    }

    public void setResolveOtp(long resolveOtp) {
        this.resolveOtp = resolveOtp;

    }
}
