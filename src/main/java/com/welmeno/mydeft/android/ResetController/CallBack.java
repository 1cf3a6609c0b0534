/*
 * Reports a count of checked rows plus the view holding the button.
 */
package com.welmeno.mydeft.android.ResetController;

import android.view.View;

public interface CallBack
{
   public  void  setButton(View v,int number);
}
