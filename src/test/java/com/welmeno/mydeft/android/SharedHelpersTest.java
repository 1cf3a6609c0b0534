/*
 * Checks small helpers the screens share. TinyDB stores a string list and reads it back, and
 * EmailVerificationURL builds its address from a system property or a fixed default. Util turns an
 * email into an id and a lux reading into a level, UserValidation checks form fields, and
 * DisjointIgnoreCase compares word lists without regard to case.
 */
package com.welmeno.mydeft.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welmeno.mydeft.android.URL.EmailVerificationURL;
import com.welmeno.mydeft.android.URL.ServerSettings;
import com.welmeno.mydeft.android.Util.Util;
import com.welmeno.mydeft.android.dataHelper.UserValidation;
import com.welmeno.mydeft.android.helperClasses.DisjointIgnoreCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SharedHelpersTest {

    @Test
    public void routineDeviceListSurvivesTinyDB() {
        // The list holds an entry with a comma and an empty string, and both must come back as
        // they were.
        ArrayList<String> devices = new ArrayList<>(Arrays.asList("CT0001:2", "Hall, left", ""));
        new TinyDB(RuntimeEnvironment.getApplication()).putListString("selectedDevices", devices);
        assertEquals(devices, new TinyDB(RuntimeEnvironment.getApplication()).getListString("selectedDevices"));
        // A key that was never stored gives an empty list, not null.
        assertTrue(new TinyDB(RuntimeEnvironment.getApplication()).getListString("none").isEmpty());
    }

    @Test
    public void fixedServerAddressesFollowTheSetting() {
        // clearProperty returns the earlier value, which is saved so the finally block can restore
        // it.
        String setting = System.clearProperty(ServerSettings.PROPERTY);
        try {
            // With no property set, the fixed default address is used with "/api-email" appended.
            assertEquals("http://203.0.113.10:3002/api-email", new EmailVerificationURL().getEmailVerificationUrl());
            System.setProperty(ServerSettings.PROPERTY, "http://127.0.0.1:8089");
            // With the property set, its value replaces the base and the same suffix is added.
            assertEquals("http://127.0.0.1:8089/api-email", new EmailVerificationURL().getEmailVerificationUrl());
        } finally {
            if (setting == null) System.clearProperty(ServerSettings.PROPERTY);
            else System.setProperty(ServerSettings.PROPERTY, setting);
        }
    }

    @Test
    public void idsSensorLevelsAndFormRules() {
        // An email is lower-cased and its dot turned into a comma; a string with no "@" gives an
        // empty id.
        assertEquals("guest@home,example", Util.getIdFromEmail("Guest@Home.example"));
        assertEquals("", Util.getIdFromEmail("no-address"));
        // The text "434" maps to 1023, and text that is not a number maps to 0.
        assertEquals(1023, Util.intensityLUXtoADC("434"));
        assertEquals(0, Util.intensityLUXtoADC("bright"));
        UserValidation validation = new UserValidation();
        // A ten-digit phone number passes and a five-digit one fails; "12345" fails as a password,
        // and "guest@" fails as an email.
        assertTrue(validation.validPhone("9876543210"));
        assertFalse(validation.validPhone("98765"));
        assertFalse(validation.validatePassword("12345"));
        assertFalse(validation.validateEmail("guest@"));
        // "kitchen" and "Kitchen" count as equal, so the lists are not disjoint; with no shared
        // word they are.
        assertFalse(DisjointIgnoreCase.disjointIgnoreCase(Arrays.asList("turn", "kitchen", "on"), Arrays.asList("Kitchen", "Hall")));
        assertTrue(DisjointIgnoreCase.disjointIgnoreCase(Arrays.asList("turn", "on"), Arrays.asList("Kitchen")));
    }
}
