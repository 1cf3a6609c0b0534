/*
 * A bean with only the implicit no-arg constructor and getter and setter pairs, so Firebase's
 * getValue(Class) can fill userName, email and phoneNumber by key name. Keys missing from the
 * snapshot leave their fields null.
 */
package com.welmeno.mydeft.android.ecommerce;

/** The user's name, e-mail and phone as read from standaloneUserDetails/<uid>. */
public class IntrestedCustomerDetails {

    private String userName, email, phoneNumber;

    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getPhoneNumber() { return phoneNumber; }
    public void setPhoneNumber(String phoneNumber) { this.phoneNumber = phoneNumber; }
}
