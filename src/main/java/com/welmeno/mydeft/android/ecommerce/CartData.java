/*
 * Plain holder for one cart entry with a name, a quantity and a price string. CartFragment fills
 * it from the database with getValue(CartData.class), and CartAdapter parses the price and changes
 * the quantity.
 */
package com.welmeno.mydeft.android.ecommerce;

public class CartData {

    private String Name;
    private int Quantity;
    private String price;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public int getQuantity() {
        return Quantity;
    }

    public void setQuantity(int quantity) {
        this.Quantity = quantity;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
