/*
 * Keeps one subscribe flag per notification category, for energy, scheduler, global off, lock,
 * motion detection and errors, as ReactiveAndroid boolean columns on a Model subclass.
 */
package com.welmeno.mydeft.android.model;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.reactiveandroid.Model;
import com.reactiveandroid.annotation.Column;

public class LocalNotification extends Model {

    @Column(name = "isEnergyNotificationSubscribe")
    public boolean isEnergyNotificationSubscribe;
    @Column(name = "isSchedularNotificationSubscribe")
    public boolean isSchedularNotificationSubscribe;
    @Column(name = "isGlobalOffNotificationSubscribe")
    public boolean isGlobalOffNotificationSubscribe;
    @Column(name = "isLockNotificationSubscribe")
    public boolean isLockNotificationSubscribe;
    @Column(name = "isMotionDetectionSubscribe")
    public boolean isMotionDetectionSubscribe;
    @Column(name = "isErrorNotificationSubscribe")
    public boolean isErrorNotificationSubscribe;

    /**
     * All six flags start false, so no category counts as subscribed until it is set.
     */
    public LocalNotification(){
    }

    /**
     * Arguments are positional and map in declaration order to energy, scheduler, global off,
     * lock, motion detection and error; swapping two arguments silently swaps those subscriptions.
     */
    public LocalNotification(boolean isenergysubsribe, boolean issechualarsubsribe, boolean isGlobelOffSubsribe,
                             boolean isLockandUnlocksubsribe, boolean isMotionSenssorsubsribe, boolean isErrorNotificationsubscribe){
        try{
            this.isEnergyNotificationSubscribe = isenergysubsribe;
            this.isSchedularNotificationSubscribe = issechualarsubsribe;
            this.isGlobalOffNotificationSubscribe = isGlobelOffSubsribe;
            this.isLockNotificationSubscribe = isLockandUnlocksubsribe;
            this.isMotionDetectionSubscribe = isMotionSenssorsubsribe;
            this.isErrorNotificationSubscribe = isErrorNotificationsubscribe;
        } catch (Exception e){
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
