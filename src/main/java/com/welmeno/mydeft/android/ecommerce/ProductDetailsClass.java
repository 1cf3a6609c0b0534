package com.welmeno.mydeft.android.ecommerce;

/** One feature line of a product (a key of productDetails and its text). */
public class ProductDetailsClass {

    private String name, dis;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getDis() { return dis; }
    public void setDis(String dis) { this.dis = dis; }
}
