/*
 * Database node and key names shared by the ecommerce screens, such as cart for Cart/<uid> and
 * eCommerce for the deviceId product query. The fields are non-final statics, so reassigning one
 * changes every later lookup.
 */
package com.welmeno.mydeft.android.ecommerce;

public class FireBaseKeys {

    public static String eCommerce = "Ecommerce";
    public static String storeECommerce ="ECommerce";

    public static String cart = "Cart";
    public static String standaloneUserDetails ="standaloneUserDetails";
    public static String customerInterests = "customerInterests";

    public static String products = "products";


    public static String orders ="Orders";

    public static String timeStamp = "timeStamp";

    public static String productImage_key = "productImage";
    public static String productSlides_key= "productSlides";

    public static String quantity = "Quantity";

    public static String viewCount = "viewCount";

}
