/*
 * Empty public class with only a no-argument constructor and no state.
 */
package com.welmeno.mydeft.android;

public class DataBindingInfo {

  public DataBindingInfo() {
  }
}
