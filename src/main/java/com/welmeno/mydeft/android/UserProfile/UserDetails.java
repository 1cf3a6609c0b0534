/*
 * Holds a user's profile as mutable fields with getters and setters: name, contact, address,
 * password, product, origin, verification state, date of birth, a profile image Uri and a numeric
 * code. The no-argument constructor leaves every field null or zero. The seven-argument
 * constructor fills only the registration fields, so productName, origin, numberVerified, dob, the
 * image and code stay unset. Most String fields are public, so callers can read or write them
 * directly as well as through the accessors.
 */
package com.welmeno.mydeft.android.UserProfile;

import android.net.Uri;

public class UserDetails {
    public String userName;
    public String email;
    public String society;
    public String generalAddress;
    public String phoneNumber;
    public String flatNumber;
    public String password;
    public String productName;
    public String origin;
    public String numberVerified;
    public String dob;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public UserDetails() {

    }

    public String getDOB() {
        return dob;
    }

    public void setDOB(String dob) {
        this.dob = dob;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getOrigin() {
        return origin;
    }

    public String getNumberVerified() {
        return numberVerified;
    }

    public void setNumberVerified(String numberVerified) {
        this.numberVerified = numberVerified;
    }

    /**
     * The argument order differs from the field order: phoneNumber and flatNumber come before
     * society and generalAddress, so positional callers must follow this signature.
     */
    public UserDetails(String userName, String email, String phoneNumber, String flatNumber, String society, String generalAddress, String password) {
        this.userName = userName;
        this.email = email;
        this.phoneNumber = phoneNumber;
        this.flatNumber = flatNumber;
        this.society = society;
        this.generalAddress = generalAddress;
        this.password = password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPassword() {
        return password;
    }

    public Uri getIv_profile() {
        return Iv_profile;
    }

    public void setIv_profile(Uri iv_profile) {
        Iv_profile = iv_profile;
    }

    /**
     * These fields are package-private and are reached through their accessors. code stays 0 until
     * setCode is called.
     */
    Uri Iv_profile;
    long code;
    public long getCode ()
    {
        return code;
    }

    public void setCode(long code) {
        this.code = code;
    }

    public String getUserName() {
        return userName;
    }

    public String getEmail() {
        return email;
    }

    public String getFlatNumber() {
        return flatNumber;
    }

    public String getGeneralAddress() {
        return generalAddress;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getSociety() {
        return society;
    }

    public void setUserName(String Name){
        this.userName = Name;
    }

    public void setEmail(String Email){
        this.email = Email;
    }

    public void setFlatNumber(String flattNo){
        this.flatNumber = flattNo;
    }

    public void setGeneralAddress(String address){
        this.generalAddress = address;
    }

    public void setPhoneNumber(String phoneNo){
        this.phoneNumber = phoneNo;
    }

    /**
     * setSocity is the setter that pairs with getSociety and writes the society field.
     */
    public void setSocity(String socity){
        this.society = socity;
    }
}
