/*
 * Binds resolved support issues from a Firebase query, supplied through FirebaseRecyclerOptions,
 * to rows that show the issue type, a matching icon, resolved-time text from
 * CommonMethods.getTimeDuration and an optional description. FirebaseRecyclerAdapter keeps the
 * items in step with the query, and getItem reverses their order. Tapping a row opens
 * ViewResolvedIssueActivity with the shown type and the ticket id.
 */
package com.welmeno.mydeft.android.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.welmeno.mydeft.android.Constant;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.activity.ViewResolvedIssueActivity;
import com.welmeno.mydeft.android.model.SupportQueryModel;
import com.welmeno.mydeft.android.user.CommonMethods;

public class SupportResolvedIssueAdapter extends FirebaseRecyclerAdapter<SupportQueryModel, SupportResolvedIssueAdapter.SupportResolveIssueVH> {

    private Context context;

    /**
     * Initialize a {@link RecyclerView.Adapter} that listens to a Firebase query. See
     * {@link FirebaseRecyclerOptions} for configuration options.
     *
     * @param options
     */
    public SupportResolvedIssueAdapter(@NonNull FirebaseRecyclerOptions<SupportQueryModel> options, Context context) {
        super(options);
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(@NonNull SupportResolveIssueVH holder, int position, @NonNull SupportQueryModel model) {

        // The title is left untouched when the type is null, whereas the icon is always set, and
        // it is cleared to null when getIssueSymbol returns 0.
        if (model.getIssueType() != null) {
            holder.issueTitleTV.setText(model.getIssueType());
        }
        int issueSymbol = getIssueSymbol(model.getIssueType());
        holder.issueSymbolIV.setImageDrawable(issueSymbol != 0 ? context.getDrawable(issueSymbol) : null);

        // A resolved time of 0 is treated as unset and leaves the time view as it was.
        if (model.getIssueResolvedTime() != 0) {
            holder.issueResolvedTimeTV.setText(CommonMethods.getTimeDuration(model.getIssueResolvedTime()));
        }

        if (model.getDescription() != null) {
            holder.issueDescriptionTV.setText(model.getDescription());
            holder.issueDescriptionTV.setVisibility(View.VISIBLE);
        }
        else {
            holder.issueDescriptionTV.setVisibility(View.GONE);
        }

        holder.itemRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "Type" extra is read back from the title view, so it carries whatever text
                // that view currently shows, and "complainId" carries the model's ticket id.
                Intent starter = new Intent(context,ViewResolvedIssueActivity.class)
                        .putExtra("Type",holder.issueTitleTV.getText())
                        .putExtra("complainId",model.getTicketId());
                context.startActivity(starter);
            }
        });

    }

    @NonNull
    @Override
    public SupportResolveIssueVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.support_resolve_issue_list_item,parent,false);
        return new SupportResolveIssueVH(view);
    }

    // Shows the newest issues first
    @Override
    public SupportQueryModel getItem(int position) {
        // Indexes from the end of the query results: with 5 items, position 0 reads index 4 and
        // position 4 reads index 0.
        return super.getItem(getItemCount() - 1 - position);
    }

    /**
     * Maps the first three entries of Constant.issueType to their own icons, any other type to the
     * generic ic_issue, and null to 0, which the bind step treats as no icon.
     */
    private int getIssueSymbol(String issueType) {

        if (issueType == null){
            return 0;
        }
        else if (issueType.equals(Constant.issueType[0])){
            return R.drawable.ic_issue_installation;
        }
        else if (issueType.equals(Constant.issueType[1])){
            return R.drawable.ic_issue_hardware;
        }
        else if (issueType.equals(Constant.issueType[2])){
            return R.drawable.ic_issue_apps;
        }
        else {
            return R.drawable.ic_issue;
        }
    }

    /**
     * Holds the row's views, looked up once per inflated item so that binding avoids repeated
     * findViewById calls.
     */
    public static class SupportResolveIssueVH extends RecyclerView.ViewHolder{

        private TextView issueTitleTV;
        private TextView issueDescriptionTV;
        private TextView issueResolvedTimeTV;
        private AppCompatImageView issueSymbolIV;
        private RelativeLayout itemRL;

        public SupportResolveIssueVH(@NonNull View itemView) {
            super(itemView);

            issueTitleTV = itemView.findViewById(R.id.issue_title_tv);
            issueDescriptionTV = itemView.findViewById(R.id.issue_desc_tv);
            issueResolvedTimeTV = itemView.findViewById(R.id.issue_resolve_time_tv);
            issueSymbolIV = itemView.findViewById(R.id.issue_symbol_iv);
            itemRL = itemView.findViewById(R.id.item_rl);
        }
    }
}
