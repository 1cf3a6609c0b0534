package com.welmeno.mydeft.android;

/**
 * The ids of the data-binding variables, as AGP generates them (in name order): the numbers the
 * *BindingImpl classes test in setVariable and pass to notifyPropertyChanged.
 */
public class BR {
  public static final int _all = 0;

  public static final int controllerDetails = 1;

  public static final int deviceDetails = 2;

  public static final int listener = 3;

  public static final int user = 5;

  public static final int viewModel = 6;
}
