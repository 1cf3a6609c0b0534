package com.smarteist.autoimageslider;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the auto image slider library's adapter (not served by the registry): the members
 * the app calls. A SliderView asks it for one page at a time.
 */
public abstract class SliderViewAdapter<VH extends SliderViewAdapter.ViewHolder> {

    public static abstract class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    private SliderView observer;

    public abstract VH onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(VH viewHolder, int position);

    public abstract int getCount();

    public void notifyDataSetChanged() {
        if (observer != null) observer.showPage(observer.getCurrentPagePosition());
    }

    void attach(SliderView view) {
        observer = view;
    }
}
