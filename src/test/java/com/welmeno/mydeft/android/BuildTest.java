/*
 * Robolectric test that inflates a view-binding class and a data-binding layout, then checks that
 * view ids match R and that bound values reach the views.
 */
package com.welmeno.mydeft.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.welmeno.mydeft.android.databinding.ActivityAddRemoteBinding;
import com.welmeno.mydeft.android.databinding.ControllerViewBinding;
import com.welmeno.mydeft.android.databinding.ControllerViewBindingImpl;
import com.welmeno.mydeft.android.model.ControllerDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The build end to end: committed binding classes inflate the layouts aapt compiled, at R.java's ids. */
@RunWith(RobolectricTestRunner.class)
public class BuildTest {
    @Test
    public void bindingsInflateTheirLayoutsAndDataBindingFindsItsImpl() {
        // A context themed with AppTheme lets the layouts' theme attributes resolve during
        // inflation.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        ActivityAddRemoteBinding remote = ActivityAddRemoteBinding.inflate(inflater);
        assertEquals(R.id.remote_brand_spinner, remote.remoteBrandSpinner.getId());

        ControllerViewBinding controller = DataBindingUtil.inflate(inflater, R.layout.controller_view, null, false);
        // DataBindingUtil must map the layout to its generated implementation class.
        assertTrue(controller instanceof ControllerViewBindingImpl);
        ControllerDetails details = new ControllerDetails();
        details.setId("CT0401");
        details.setName("Hall");
        controller.setControllerDetails(details);
        // Runs the pending bindings at once, so the text is set before it is asserted.
        controller.executePendingBindings();
        assertEquals("Hall", controller.hardwareNameTv.getText().toString());
        // The id and name set on details must appear in their matching text views.
        assertEquals("CT0401", controller.hardwareIdTv.getText().toString());
    }
}
