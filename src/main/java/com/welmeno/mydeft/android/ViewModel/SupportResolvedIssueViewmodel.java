/*
 * ViewModel that passes Firebase queries and replies straight through to a
 * SupportResolvedIssueModel it creates itself.
 */
package com.welmeno.mydeft.android.ViewModel;

import androidx.lifecycle.ViewModel;

import com.google.firebase.database.Query;
import com.welmeno.mydeft.android.Models.SupportResolvedIssueModel;

import java.util.HashMap;

public class SupportResolvedIssueViewmodel extends ViewModel {

    SupportResolvedIssueModel model = new SupportResolvedIssueModel();
    HashMap map;




    public Query getData(String path ){
        return  model.getData(path);
    }

    /**
     * Hands the uid and replay text to the model's updateData as given, without checking them.
     */
    public void Responce(String uid,String replay){
        model.updateData(uid,replay);

    }
}
