/*
 * Row holder that only exposes its card view, so the adapter can attach a click handler.
 */
package com.welmeno.mydeft.android.profiles.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.welmeno.mydeft.android.R

class AddNewViewHolder (itemView: View): RecyclerView.ViewHolder(itemView) {

    val cardView: View = itemView.findViewById(R.id.profile_card_view)

}
