package com.welmeno.mydeft.android.model;

import com.reactiveandroid.Model;
import com.reactiveandroid.annotation.Column;
import com.reactiveandroid.annotation.PrimaryKey;
import com.reactiveandroid.query.Select;

public class UserLoggedIn extends Model {
    /**
     * The primary key column is named "_id", and id stays null until it is set.
     */
    @PrimaryKey(name = "_id")
    private Long id;
    @Column(name = "mobileNumber")
    public String mobileNumber;
    @Column(name = "imeiNumber")
    public String imeiNumber;

    /**
     * @return Id(Primary Key)
     */
    public Long getId() {
        return id;
    }

    /**
     * @param id To set Primary Key
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Empty Constructor
     */
    public UserLoggedIn() {

    }

    /**
     * @param mobileNumber mobile number of user.
     * @param imeiNumber   IMEI number of mobile.
     */
    public UserLoggedIn(String mobileNumber, String imeiNumber) {
        this.mobileNumber = mobileNumber;
        this.imeiNumber = imeiNumber;
    }

    /**
     * @return user logged in Object
     */
    public static UserLoggedIn getLoggedInUser() {
        return (UserLoggedIn) Select.from(UserLoggedIn.class).fetch();
    }


}
