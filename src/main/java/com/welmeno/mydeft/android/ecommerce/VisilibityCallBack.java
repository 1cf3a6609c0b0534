/*
 * Declares one callback, setVisi, that hands an int id to its implementer.
 */
package com.welmeno.mydeft.android.ecommerce;

public interface VisilibityCallBack
{
    public void setVisi( int id);
}
