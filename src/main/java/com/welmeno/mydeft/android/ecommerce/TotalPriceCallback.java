package com.welmeno.mydeft.android.ecommerce;

public interface TotalPriceCallback
{
    public void updateTotal(int s);
    public void setTotal(int s);

}
