package com.welmeno.mydeft.android.start;

import static com.welmeno.mydeft.android.start.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.MobileVerification.SendOtp;
import com.welmeno.mydeft.localserver.LocalServer;
import com.welmeno.mydeft.localserver.SmsCodeServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SendOtpTest {
    @Test
    public void openingTheScreenTextsACodeToTheNumber() {
        SmsCodeServer sms = LocalServer.start().routeSet(SmsCodeServer.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendOtp.class).putExtra("Phonenumber", "9000012345");
        SendOtp screen = Robolectric.buildActivity(SendOtp.class, intent).setup().get();
        assertEquals("Verify Your Number", ((TextView) screen.findViewById(R.id.verify_tv)).getText().toString());
        waitFor(() -> sms.codeFor("+919000012345") != null);
    }
}
