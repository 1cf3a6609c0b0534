/*
 * Drives email verification: it stores a six-digit code for an email in the database, sends that
 * code with a Volley request, and routes the user onward once the server reply is handled.
 * addVerificationDataToDb starts the chain, and only after a successful write does
 * sendVerificationMail queue an EmailSendRequest. emailSendApiResponseParsing and
 * emailSendApiError handle the reply: they close the shared progress dialog, re-enable the host's
 * verify button on failure and, on status 200, choose the next screen by the context's activity
 * type. freeAllocatedMemory cancels tagged requests and drops the queue and dialog, ending the
 * instance's usable life.
 */
package com.welmeno.mydeft.android.Util;

import com.welmeno.mydeft.android.URL.ServerSettings;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DatabaseReference;
import com.welmeno.mydeft.android.DataReferences.EmailVerificationRef;
import com.welmeno.mydeft.android.Login1;
import com.welmeno.mydeft.android.URL.EmailVerificationURL;
import com.welmeno.mydeft.android.activity.AddUserDetails;
import com.welmeno.mydeft.android.activity.EmailVerificationActivity;
import com.welmeno.mydeft.android.commands.EmailSendRequest;
import com.welmeno.mydeft.android.commands.SendWelcomeEmail;
import com.welmeno.mydeft.android.firebaseKeyConstants.EmailVerificationKeys;
import com.welmeno.mydeft.android.user.CommonMethods;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EmailVerificationUtil {
    private Context context;
    private CommonMethods commonMethods;
    private String email;
    private   String userName;
    private   String   password;
    private   String   mobileNumber;
    private RequestQueue queue;
  /**
   * Tag on every verification request, so a resend can cancel the previous one and
   * freeAllocatedMemory can cancel any still pending.
   */
  private    final    String   TAG="emailVerify";
    private ProgressDialog dialog;
    private EmailSendRequest request;
    /**
     * The short constructor leaves userName, password and mobileNumber null. Those fields are only
     * read on the AddUserDetails path, where moveToCodeVerificationScreen would put them as null
     * extras.
     */
    public EmailVerificationUtil(Context context,String email){
        this.context=context;
        this.email=email;
        this.commonMethods=new CommonMethods();
        initProgressDialog();
        queue = Volley.newRequestQueue(context);
    }
    public EmailVerificationUtil(Context context,String email,String userName,String password,String mobileNumber){
        this.context=context;
        this.email=email;
        this.userName=userName;
        this.password=password;
        this.mobileNumber=mobileNumber;
        this.commonMethods=new CommonMethods();
        initProgressDialog();
        queue = Volley.newRequestQueue(context);
    }
    /**
     * Created once per instance and reused by the show and dismiss helpers, which guard against
     * null after freeAllocatedMemory.
     */
    private   void   initProgressDialog(){
        dialog=new ProgressDialog(context);
        dialog.setTitle("Breathe ...");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
    }
    private   String getVerificationCode(){
        SecureRandom r = new SecureRandom();
       // nextInt(999999) yields 0 to 999998, and %06d left-pads with zeros, so 4271 becomes
       // "004271" and the code is always six characters long.
       String  verificationCode= String.format("%06d", r.nextInt(999999));

        return  verificationCode;
    }
    /**
     * The code is generated once before the write, so the value the completion callback mails is
     * the same value stored in the database.
     */
    public   void   addVerificationDataToDb(){
        final   String verificationCode=getVerificationCode();
        final  long  now=System.currentTimeMillis();
        DatabaseReference   ref= EmailVerificationRef.getVerificationCodeKey(email);
        // Returning before showProgressDialog means a null reference leaves no dialog open.
        if(ref==null){
            return;
        }
        showProgressDialog();
        Map<String,Object> data=new HashMap<>();
        data.put(EmailVerificationKeys.EMAIL_ID_KEY,email);
        data.put(EmailVerificationKeys.VERIFICATION_CODE_KEY,verificationCode);
        data.put(EmailVerificationKeys.VERIFICATION_TIME_KEY,now);
        ref.setValue(data).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete( Task<Void> task) {
                // Mail is sent only after the write succeeds, so the code is already in the
                // database before the user can receive it. On failure the dialog closes and the
                // button is re-enabled for a retry.
                if (task.isSuccessful()) {
                    sendVerificationMail(verificationCode);
                    Log.i("fcm", "write successfully");

                } else {
                    dissmissProgressDialog();
                    enableValidateButtons();
                    Log.i("fcm", "write failed: " + task.getException().getMessage());

                }
            }
        });


    }
    /**
     * Only an AddUserDetails host has a button toggled here; other hosts are left unchanged.
     */
    private   void   enableValidateButtons(){
        if(context instanceof AddUserDetails){
            ((AddUserDetails)context).verifyBtn.setEnabled(true);
        }
    }
    private   void   sendVerificationMail(String verificationCode){
        EmailVerificationURL   urlObj=new EmailVerificationURL();
        String   url=urlObj.getEmailVerificationUrl();
        String   emailKey=urlObj.getEmailParameter();
        String   codeKey=urlObj.getCodeParameter();
        try{
            // request is non-null only after an earlier send, so cancelling by tag before adding
            // keeps at most one pending verification mail per instance.
            if(queue!=null){
                if(request!=null){
                    queue.cancelAll(TAG);
                }

            }
            request = new EmailSendRequest(context, url, email,verificationCode, emailKey, codeKey);
            request.setTag(TAG);
            queue.add(request);
        }catch (Exception e){
            dissmissProgressDialog();
            enableValidateButtons();
            Toast.makeText(context, "sendVerificationMail() : "+e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Fire-and-forget: it shows no progress dialog and uses its own tag, so cancelAll(TAG) in this
     * class does not stop it.
     */
    public void sentWelcomeEmail() {
        EmailVerificationURL   urlObj=new EmailVerificationURL();
        String   url=ServerSettings.url("http://203.0.113.10:3002/api-email-template");
        String   emailKey=urlObj.getEmailParameter();
        SendWelcomeEmail request = new SendWelcomeEmail(context, url, email, emailKey);
        request.setTag("Welcome Tag");
        queue.add(request);
    }

    /**
     * Error path matches a failed write, then shows the Volley error message in a dialog that has
     * no actions.
     */
    public   void   emailSendApiError(VolleyError error){
        dissmissProgressDialog();
        enableValidateButtons();
        Dialog dialog=commonMethods.getDialogWithNoAction(context,"Verification error",error.getMessage()+" !!");
        dialog.show();
    }
    /**
     * Expects a JSON body with string fields status and message; if either is missing, a generic
     * error dialog appears. Status is parsed as an integer, so "200" moves on, while for example
     * "400" shows the server's message. A null response is ignored.
     */
    public   void   emailSendApiResponseParsing(String response){
        if(response!=null){
            try{
                JSONObject object=new JSONObject(response);
                // Dismissed as soon as the body parses, before status is checked, so every parsed
                // reply ends the busy state.
                dissmissProgressDialog();
                String   status=null;
                String   message=null;
                if(object.has("status")){
                    status=object.getString("status");
                }
                if(object.has("message")){
                    message=object.getString("message");
                }
                if(status==null||message==null){
                    Dialog dialog=commonMethods.getDialogWithNoAction(context,"Verification error","Something wrong,retry again !!");
                    dialog.show();
                    enableValidateButtons();
                    return;
                }
                if( Integer.parseInt(status)==200){
                    Toast.makeText(context, "verification mail send successfully !!", Toast.LENGTH_SHORT).show();
                    moveNext();
                }else{
                    enableValidateButtons();
                    Dialog dialog=commonMethods.getDialogWithNoAction(context,"Verification error",message+" !!");
                    dialog.show();
                }

            }catch (JSONException e){
                enableValidateButtons();
                e.printStackTrace();
            }
        }
    }
    /**
     * The next step depends on the host. AddUserDetails opens code entry with the signup details.
     * Login1 opens it marked as a profile login. EmailVerificationActivity, which is resending,
     * only re-enables its resend button.
     */
    private void moveNext(){
        if(context instanceof AddUserDetails){
            moveToVerificationScreen();
        }
        else if (context instanceof Login1){
            moveToVerification();
        }
        else if(context instanceof EmailVerificationActivity){
            ((EmailVerificationActivity)context).resendCodeBtn.setEnabled(true);
            Toast.makeText(context, "Verification code sent successfully !!", Toast.LENGTH_SHORT).show();
        }
    }
    private   void moveToVerification(){
        // Carries only the email and a type of profileLogin, unlike the signup path, which also
        // passes userName, password and mobileNumber.
        Intent   movetoVerificationIntent =new Intent(this.context, EmailVerificationActivity.class);
        movetoVerificationIntent.putExtra("email",   this.email);
        movetoVerificationIntent.putExtra("type", "profileLogin");
        context.startActivity(movetoVerificationIntent);
    }
    private   void  moveToVerificationScreen(){
        if (context instanceof AddUserDetails) {
            moveToCodeVerificationScreen();
        }
    }

    /**
     * Re-enables the verify button before leaving, so it is usable if the user comes back to this
     * screen.
     */
    private   void  moveToCodeVerificationScreen(){
        ((AddUserDetails)context).verifyBtn.setEnabled(true);
        Intent   movetoVerificationIntent =new Intent(this.context, EmailVerificationActivity.class);
        movetoVerificationIntent.putExtra("email",   this.email);
        movetoVerificationIntent.putExtra("userName",   this.userName);
        movetoVerificationIntent.putExtra("password",   this.password);
        movetoVerificationIntent.putExtra("mobileNumber",   this.mobileNumber);
        context.startActivity(movetoVerificationIntent);
    }

    /**
     * Both dialog helpers check for null because freeAllocatedMemory clears dialog, and check
     * isShowing so that repeated calls do nothing extra.
     */
    public   void    showProgressDialog(){

        if(dialog==null){
            return;
        }
        if(!dialog.isShowing()){
            dialog.show();
        }
    }
    public   void   dissmissProgressDialog(){
        if(dialog==null){
            return;
        }
        if(dialog.isShowing()){
            dialog.dismiss();
        }
    }
    /**
     * After this runs, queue is null: sendVerificationMail then reaches its catch block, and
     * sentWelcomeEmail throws NullPointerException. Call it only once the flow is finished.
     */
    public   void   freeAllocatedMemory(){
        if(queue!=null&&request!=null){
            queue.cancelAll(TAG);
        }
        if(commonMethods!=null){
            commonMethods=null;
        }
        dissmissProgressDialog();
        dialog=null;
        queue=null;
        commonMethods=null;
    }


}
