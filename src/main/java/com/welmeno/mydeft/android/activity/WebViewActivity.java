/*
 * Hosts a full-screen WebView that loads a fixed public page when started from the drawer menu,
 * and otherwise the address that ServerSettings.url returns for a local IP. JavaScript and DOM
 * storage are enabled, and a WebAppInterface is exposed to page scripts under the name Android,
 * which lets the page show toasts and read the signed-in user's uid.
 */
package com.welmeno.mydeft.android.activity;

import com.welmeno.mydeft.android.URL.ServerSettings;
import android.content.Context;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;

public class WebViewActivity extends AppCompatActivity {
    private Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView web = new WebView(this);
        context = this;
        setContentView(web);
        // Only the exact extra value drawerMenu selects the first page; a missing extra or any
        // other value loads the server address.
        if (getIntent() != null && getIntent().hasExtra("startedBy") && getIntent().getStringExtra("startedBy").equals("drawerMenu")) {
            web.loadUrl("https://google.com");
        } else {
            web.loadUrl(ServerSettings.url("http://192.168.4.1"));
        }

        WebSettings webSettings = web.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        web.addJavascriptInterface(new WebAppInterface(this), "Android");

    }
    public class WebAppInterface {
        Context mContext;

        /** Instantiate the interface and set the context */
        WebAppInterface(Context c) {
            mContext = c;
        }

        /** Show a toast from the web page */
        @JavascriptInterface
        public void showToast(String toast) {
            Toast.makeText(mContext, toast, Toast.LENGTH_SHORT).show();
        }

        @JavascriptInterface
        public String showuid() {
            // The uid is read each time the page calls this method, so it reflects whichever user
            // is signed in at that moment.
            return "" + FirebaseAuth.getInstance().getCurrentUser().getUid() ;
        }

    }
}
