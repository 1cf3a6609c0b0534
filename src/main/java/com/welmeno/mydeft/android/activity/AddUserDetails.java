/*
 * A sign-up form that reads a username, phone number, email and password and checks them with
 * UserValidation in that order. When all four pass, it gives the values to a new
 * EmailVerificationUtil and calls addVerificationDataToDb. The activity is also the Volley
 * response and error listener, and it forwards each network reply to the current
 * EmailVerificationUtil. The verify button is disabled while a check runs and re-enabled on any
 * failure, but it stays disabled after a successful hand-off. onDestroy releases the helper and
 * drops the stored context.
 */
package com.welmeno.mydeft.android.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.Util.EmailVerificationUtil;
import com.welmeno.mydeft.android.dataHelper.UserValidation;

public class AddUserDetails extends AppCompatActivity implements View.OnClickListener,
		Response.ErrorListener, Response.Listener <String>
{
	private TextInputLayout userNameTIL, phoneNumTIL, emailTIL, passTIL;
	public AppCompatButton verifyBtn;
	private EmailVerificationUtil emailVerificationUtil = null;
	private Context context;
	
	@Override protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_user_details);
		context = this;
		initView();
	}
	
	private void initView()
	{
		userNameTIL = (TextInputLayout) findViewById(R.id.username_til);
		phoneNumTIL = (TextInputLayout) findViewById(R.id.contact_number_til);
		emailTIL = (TextInputLayout) findViewById(R.id.email_til);
		passTIL = (TextInputLayout) findViewById(R.id.password_til);
		verifyBtn = (AppCompatButton) findViewById(R.id.verify_btn);
		
		userNameTIL.setHint("Username ");
		phoneNumTIL.setHint("Phone Number ");
		emailTIL.setHint("Email ID ");
		passTIL.setHint("Password");
		
		findViewById(R.id.back_btn_iv).setOnClickListener(this);
		verifyBtn.setOnClickListener(this);
	}
	
	@Override public void onClick(View v)
	{
		if (v.getId() == R.id.back_btn_iv)
		{
			finish();
		} else if (v.getId() == R.id.verify_btn)
		{
			verifyLoginData();
		}
	}
	
	/**
	 * Validation stops at the first failure. Only that field gets an error message and the button
	 * is re-enabled. For example, a bad username and a bad email together show only the username
	 * error. Errors left on other fields from earlier attempts remain until all four fields pass,
	 * and then setErrorEnabled(false) clears every one.
	 */
	private void verifyLoginData()
	{
		try
		{
			verifyBtn.setEnabled(false);
			hideKeyboard();
			String userName = userNameTIL.getEditText().getText().toString();
			String phoneNum = phoneNumTIL.getEditText().getText().toString();
			String email = emailTIL.getEditText().getText().toString();
			String password = passTIL.getEditText().getText().toString();
			
			UserValidation userValidation = new UserValidation();
			
			if (!userValidation.validateUser(userName))
			{
				userNameTIL.setError("Enter valid userName !!");
				verifyBtn.setEnabled(true);
				
			} else if (!userValidation.validPhone(phoneNum))
			{
				phoneNumTIL.setError("Enter valid phone !!");
				verifyBtn.setEnabled(true);
			} else if (!userValidation.validateEmail(email))
			{
				emailTIL.setError("Not a valid email address!");
				verifyBtn.setEnabled(true);
				
			} else if (!userValidation.validatePassword(password))
			{
				passTIL.setError("Not a valid password!");
				verifyBtn.setEnabled(true);
			} else
			{
				userNameTIL.setErrorEnabled(false);
				phoneNumTIL.setErrorEnabled(false);
				emailTIL.setErrorEnabled(false);
				passTIL.setErrorEnabled(false);
				
				// Any earlier helper is freed before a new one is made, so only one
				// EmailVerificationUtil exists and Volley replies reach the latest one.
				if (emailVerificationUtil != null)
				{
					emailVerificationUtil.freeAllocatedMemory();
					emailVerificationUtil = null;
				}
				emailVerificationUtil = new EmailVerificationUtil(context, email, userName, password, phoneNum);
				emailVerificationUtil.addVerificationDataToDb();
			}
		} catch (Exception e)
		{
			// The button is restored here so that an exception does not leave the form locked; the
			// message is shown as a toast.
			verifyBtn.setEnabled(true);
			Toast.makeText(context, "verifyLoginData() : " + e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * The keyboard is hidden through the window token of the focused view. With no focused view
	 * nothing happens, and failures are only recorded to Crashlytics so they never stop the
	 * verification.
	 */
	private void hideKeyboard()
	{
		try
		{
			View view = this.getCurrentFocus();
			if (view != null)
			{
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		} catch (Exception e)
		{
			FirebaseCrashlytics.getInstance().recordException(e);
		}
	}

  @Override public void onResponse(String response)
  {
  	// Replies that arrive after the helper has been cleared, for example after onDestroy, are
  	// ignored.
  	if (emailVerificationUtil == null) {
  		return;
		}
    emailVerificationUtil.emailSendApiResponseParsing(response);
  }

  @Override public void onErrorResponse(VolleyError error)
  {
    emailVerificationUtil.emailSendApiError(error);
  }
  
  /**
   * The helper is freed and both references are dropped so nothing keeps the destroyed activity
   * alive.
   */
  @Override protected void onDestroy()
  {
    super.onDestroy();
    if (emailVerificationUtil!=null){
      emailVerificationUtil.freeAllocatedMemory();
    }
    
    if(emailVerificationUtil!=null) {
      emailVerificationUtil = null;
    }
    
    context = null;
  }
}
