/*
 * Holds one shop product. price and Dprice are longs, so amounts are whole numbers with no
 * fractional part.
 */
package com.welmeno.mydeft.android.ecommerce;

/** A product of the shop list (Ecommerce/<product>): name, price, discounted price, image. */
public class ProductDetailMode {

    private String name, productImage;
    private long price;
    /**
     * Public, with a getter but no setter, so code that fills in the discounted price assigns this
     * field directly.
     */
    public long Dprice;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getProductImage() { return productImage; }
    public void setProductImage(String productImage) { this.productImage = productImage; }
    public long getPrice() { return price; }
    public void setPrice(long price) { this.price = price; }
    public long getDprice() { return Dprice; }
}
