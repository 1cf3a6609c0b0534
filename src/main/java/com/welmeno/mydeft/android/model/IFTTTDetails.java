/*
 * Plain data holder for one automation rule: an if statement, a then statement, an operator
 * joining them, an on/off state, the creator, a rule name, a sensor id and whether a sensor
 * created it. Fields are private and reached only through getter and setter pairs, with boolean
 * getters named isX.
 */
package com.welmeno.mydeft.android.model;

public class IFTTTDetails {
    private String ruleId;
    private String ifStatement;
    private String thenStatement;
    private boolean state;
    private String operator;
    private String createdBy;
    private String ruleName;
    private String sensorId;
    private boolean createdBySensor;

    public String getRuleId() {
        return ruleId;
    }

    public boolean isCreatedBySensor() {
        return createdBySensor;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public String getIfStatement() {
        return ifStatement;
    }

    public void setIfStatement(String ifStatement) {
        this.ifStatement = ifStatement;
    }

    public String getThenStatement() {
        return thenStatement;
    }

    public void setThenStatement(String thenStatement) {
        this.thenStatement = thenStatement;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getRuleName() {
        return ruleName;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    public String getSensorId() {
        return sensorId;
    }

    public void setSensorId(String sensorId) {
        this.sensorId = sensorId;
    }

    public void setCreatedBySensor(boolean createdBySensor) {
        this.createdBySensor = createdBySensor;
    }

    /**
     * Leaves every field at its default: null strings, with state and createdBySensor false.
     */
    public IFTTTDetails() {
    }

    /**
     * Sets six fields; ruleName and sensorId stay null and createdBySensor stays false, so rules
     * built this way need the setters for those.
     */
    public IFTTTDetails(String ruleId, String ifStatement, String thenStatement, boolean state, String operator, String createdBy) {

        this.ruleId = ruleId;
        this.ifStatement = ifStatement;
        this.thenStatement = thenStatement;
        this.state = state;
        this.operator = operator;
        this.createdBy = createdBy;
    }

}
