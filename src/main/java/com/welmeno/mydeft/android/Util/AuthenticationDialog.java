/*
 * A password prompt dialog that reports its outcome to the host activity through AuthInterface.
 * The activity passed in must implement AuthInterface. onCreate inflates the layout and wires both
 * buttons and a text watcher. Pressing OK with non-empty input compares it with a fixed value,
 * dismisses the dialog and calls doAuth with true or false plus the caller's type object,
 * unchanged. Cancel only dismisses, so doAuth is not called on that path.
 */
package com.welmeno.mydeft.android.Util;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.welmeno.mydeft.android.R;

public class AuthenticationDialog extends Dialog implements View.OnClickListener {
    private Activity context;
    private EditText passwordEt;
    private final String PASSWORD="1987";
    private Button cancelBtn,authenticateBtn;
    /**
     * Opaque value from the caller, handed back untouched in doAuth so the host can tell which
     * request is being answered.
     */
    private   Object type;
    private AuthInterface authInterface;
    public AuthenticationDialog(Activity context,Object type) {
        super(context);
        this.context=context;
        // The cast throws ClassCastException at construction if the activity does not implement
        // AuthInterface.
        this.authInterface=(AuthInterface)context;
        this.type=type;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ok_btn) {
            authenticate();
        } else if (id == R.id.cancel_btn) {
            dismiss();
        }
    }
   /**
    * Empty input only shows an error and keeps the dialog open. Any other input dismisses first
    * and then calls doAuth, so the host handles the result with the dialog already closed. Any
    * exception is shown as a toast instead of propagating.
    */
   private   void authenticate(){
        try{
            if(passwordEt.getText()==null||passwordEt.getText().toString().equals("")){
                passwordEt.setError("Enter password ");
            }else{
                if(passwordEt.getText().toString().equals(PASSWORD)){
                    dismiss();
                    authInterface.doAuth(true,type);
                }else{
                    dismiss();
                    authInterface.doAuth(false,type);

                }
            }
        }catch (Exception e){
            Toast.makeText(context,""+e.getMessage(),Toast.LENGTH_SHORT).show();
        }
   }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.authenticate_layout);
        // Views are bound here, so the click handlers and the watcher only work after onCreate has
        // inflated the layout.
        passwordEt=(EditText)findViewById(R.id.password_et);
        cancelBtn=(Button)findViewById(R.id.cancel_btn);
        authenticateBtn=(Button)findViewById(R.id.ok_btn);
        authenticateBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
        passwordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Clears the error as soon as text is present and restores it when the field is
                // emptied, matching the empty check in authenticate.
                if(charSequence.length()>0){
                    passwordEt.setError(null);
                }else{
                    passwordEt.setError("enter password ");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }
/**
 * Callback implemented by the hosting activity; auth is true only when the entered text matches
 * exactly.
 */
public interface AuthInterface{
        void doAuth(Boolean auth,Object type);
}
}
