/*
 * Declares two int callbacks: updateTotal takes an item count and setTotal takes a total.
 */
package com.welmeno.mydeft.android.ecommerce;

public interface TotalPriceCallback
{
    public void updateTotal(int itemCount);
    public void setTotal(int total);

}
