/*
 * Firebase fills it from an order snapshot by key name: the public orderId field directly, and the
 * other values through their setters, using the implicit no-arg constructor. Keys missing from the
 * snapshot leave strings, items and address null, and leave the two long times at 0.
 */
package com.welmeno.mydeft.android.ecommerce;

import java.util.ArrayList;

/** An order as OrderFragment writes it under Orders/<uid>/<orderId>. */
public class OrderDetails {

    /**
     * Public, so Firebase can set it without a setter; getOrderId only reads it.
     */
    public String orderId;
    private String orderStatus, name, email, number;
    private long timestamp, expectedDate;
    private ArrayList<CartData> items;
    private Address address;

    public String getOrderId() { return orderId; }
    public String getOrderStatus() { return orderStatus; }
    public void setOrderStatus(String orderStatus) { this.orderStatus = orderStatus; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getNumber() { return number; }
    public void setNumber(String number) { this.number = number; }
    public long getTimestamp() { return timestamp; }
    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }
    public long getExpectedDate() { return expectedDate; }
    public void setExpectedDate(long expectedDate) { this.expectedDate = expectedDate; }
    public ArrayList<CartData> getItems() { return items; }
    public void setItems(ArrayList<CartData> items) { this.items = items; }
    public Address getAddress() { return address; }
    public void setAddress(Address address) { this.address = address; }
}
