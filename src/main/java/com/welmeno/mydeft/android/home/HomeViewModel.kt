/*
 * Lifecycle-scoped ViewModel that currently holds no state and defines no methods.
 */
package com.welmeno.mydeft.android.home

import androidx.lifecycle.ViewModel

class HomeViewModel : ViewModel() {


}
