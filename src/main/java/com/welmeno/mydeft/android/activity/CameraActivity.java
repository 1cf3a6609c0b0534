/*
 * Lists camera apps by name and icon, and on a tap asks for confirmation before passing that app's
 * package name to CommonMethods.openApplicationInPlayConsole. Names come from the camera_array
 * string resource and icons from iconList, both by row position, so both must stay in the same
 * order as the package switch in operation(). The tapped package is stored in packageToRedirect
 * before the shared dialog is shown. The dialog's Yes handler reads that field at click time, so
 * one dialog, built once, serves every row.
 */
package com.welmeno.mydeft.android.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.user.CommonMethods;

public class CameraActivity extends AppCompatActivity {
    private ListView camera_list;
    private Context context;
    private CameraAdapter cameraAdapter;
    /**
     * Icons indexed by row position. getView reads this array with the row position, so it needs
     * at least as many entries as camera_array.
     */
    private int[] iconList = {R.drawable.sricam, R.drawable.panabell, R.drawable.gcmob, R.drawable.yalecctv, R.drawable.wifibell, R.drawable.trueview360, R.drawable.hikvisionviews, R.drawable.xiaomihome};
    private CommonMethods commonMethods = new CommonMethods();
    /**
     * packageToRedirect holds the package of the most recently tapped row until Yes is pressed.
     */
    private String cameraRedirectTitle = "Redirect to camera", cameraRedirectMsg = "You will be redirecting to camera application.Do you wish to continue ?", packageToRedirect = null;
    /**
     * Built on the first tap and reused on every later tap.
     */
    private Dialog dialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        context = this;
        GlobalApplication.getInstance().setToolbar(context, " Cameras ", "");
        initView();
        operation();
    }

    private void operation() {
        camera_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int num, long l) {

                // map the clicked camera to the package of its app, then ask before redirecting
                String redirectpackage = null;
                // Positions 0 to 7 map to package names in the same order as iconList. Any other
                // position leaves the package null, and no dialog is shown.
                switch (num) {
                    case 0:
                        redirectpackage = "com.xapcamera";
                        break;
                    case 1:
                        redirectpackage = "cn.ubia.pana";
                        break;
                    case 2:
                        redirectpackage = "com.mm.android.direct.g_CMOB_XU";
                        break;
                    case 3:
                        redirectpackage = "com.mobile.myeye.yalecctv";
                        break;
                    case 4:
                        redirectpackage = "object.zhdbzx.client";
                        break;
                    case 5:
                        redirectpackage = "com.macrovideo.trueview360";
                        break;
                    case 6:
                        redirectpackage = "com.hikvision.security.ensupport";
                        break;
                    case 7:
                        redirectpackage = "com.xiaomi.smarthome";
                        break;
                    default:
                        break;
                }

                if (redirectpackage != null) {
                    packageToRedirect = redirectpackage;
                    if (dialog == null) {
                        dialog = getDialog();
                    }
                    dialog.show();
                }
            }
        });
    }

    /**
     * The Yes button reads packageToRedirect when it is clicked, not when the dialog is built,
     * which lets the single cached dialog follow later taps. Cancel only dismisses the dialog.
     */
    public Dialog getDialog() {
        // confirmation dialog before opening the selected camera app
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setTitle(cameraRedirectTitle);
        alert.setMessage(cameraRedirectMsg);
        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                commonMethods.openApplicationInPlayConsole(context, packageToRedirect);
            }
        });

        alert.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Canceled.
                    }
                });
        return alert.create();
    }

    private void initView() {
        camera_list = findViewById(R.id.camera_list);
        cameraAdapter = new CameraAdapter(context, getResources().getStringArray(R.array.camera_array));
        camera_list.setAdapter(cameraAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the references the activity holds. dialog and packageToRedirect are not cleared
        // here.
        commonMethods = null;
        context = null;
        cameraAdapter = null;
        camera_list = null;
        iconList = null;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }


    /**
     * Adapter over the camera names. Row views are recycled, with a CameraViewHolder stored as
     * each row's tag.
     */
    public class CameraAdapter extends BaseAdapter {

        String[] cameraList;
        private Context context;

        public CameraAdapter(Context context, String[] cameraList) {
            this.cameraList = cameraList;
            this.context = context;
        }

        @Override
        public int getCount() {
            // A null name array gives an empty list.
            return (cameraList != null) ? cameraList.length : 0;
        }

        @Override
        public Object getItem(int i) {
            return (cameraList != null) ? cameraList[i] : null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            CameraViewHolder h;
            if (view == null) {
                // A new row is inflated with no parent and gets a fresh holder. A recycled row
                // reuses the holder stored in its tag.
                view = LayoutInflater.from(context).inflate(R.layout.camera_list, null);
                h = new CameraViewHolder(view);
                view.setTag(h);
            } else
                h = (CameraViewHolder) view.getTag();
            h.cNameTV.setText(cameraList[position]);
            // The icon is chosen by the same position as the name, so iconList and the name array
            // must line up.
            h.cIconIV.setImageResource(iconList[position]);

            return view;
        }

        public class CameraViewHolder {
            TextView cNameTV;
            ImageView cIconIV;

            public CameraViewHolder(View view) {
                // A null view leaves both fields null.
                if (view != null) {
                    cNameTV = view.findViewById(R.id.c_title_tv);
                    cIconIV = view.findViewById(R.id.camera_iv);
                }
            }
        }
    }
}
