/*
 * Persists the stored login as a ReactiveAndroid row in the Customer table of AppDatabase. The row
 * holds email, password and a customer UUID as string columns, with a Long primary key in _id.
 * getCustomer reads one row back without filtering on any field.
 */
package com.welmeno.mydeft.android.model;

import com.welmeno.mydeft.android.AppDatabase;
import com.reactiveandroid.Model;
import com.reactiveandroid.annotation.Column;
import com.reactiveandroid.annotation.PrimaryKey;
import com.reactiveandroid.annotation.Table;
import com.reactiveandroid.query.Select;

@Table(name = "Customer", database = AppDatabase.class)
public class Customer extends Model {
    @PrimaryKey(name = "_id")
    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Column(name = "loggedInEmail")
    public String loggedInEmail;

    @Column(name = "loggedInPassword")
    public String loggedInPassword;

    @Column(name = "customerUUID")
    public String customerUUID;


    public String getLoggedInEmail() {
        return loggedInEmail;
    }

    public void setLoggedInEmail(String loggedInEmail) {
        this.loggedInEmail = loggedInEmail;
    }

    public String getLoggedInPassword() {
        return loggedInPassword;
    }

    public void setLoggedInPassword(String loggedInPassword) {
        this.loggedInPassword = loggedInPassword;
    }

    public String getCustomerUUID() {
        return customerUUID;
    }

    public void setCustomerUUID(String customerUUID) {
        this.customerUUID = customerUUID;
    }


    public Customer() {
    }

    /**
     * Parameters are taken in the order email, password, UUID, which differs from the assignment
     * order below; callers must pass them positionally in that order.
     */
    public Customer(String loggedInEmail,String loggedInPassword,String customerUUID){
        this.customerUUID = customerUUID;
        this.loggedInEmail = loggedInEmail;
        this.loggedInPassword = loggedInPassword;
    }

    /**
     * Orders rows by RANDOM() and takes one, so with several stored rows each call may return a
     * different customer; the result is predictable only when the table holds a single row.
     */
    public static Customer getCustomer() {
        return Select.from(Customer.class)
                .orderBy("RANDOM()")
                .fetchSingle();
    }
}
