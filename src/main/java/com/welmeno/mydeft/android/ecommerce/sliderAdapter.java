/*
 * Feeds SlideingImageData items to the auto image slider. Each page inflates slidingviewimage, and
 * Picasso loads the item's URI into it, showing a placeholder until the image arrives. The list is
 * held by reference, so the page count follows the list's current size.
 */
package com.welmeno.mydeft.android.ecommerce;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welmeno.mydeft.android.R;
import com.smarteist.autoimageslider.SliderViewAdapter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

class sliderAdapter extends SliderViewAdapter<sliderAdapter.sliderAdapterViewHolder>
{
    private boolean dataChangeState = false;
    private final ArrayList<SlideingImageData> mSliderItems;

    sliderAdapter(ArrayList<SlideingImageData> mSliderItems)
    {
        this.mSliderItems = mSliderItems;
    }

    @Override
    public sliderAdapter.sliderAdapterViewHolder onCreateViewHolder(ViewGroup parent)
    {
        // Inflated with no parent, so no parent layout params are applied.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.slidingviewimage, null);
        return new sliderAdapter.sliderAdapterViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(sliderAdapterViewHolder viewHolder, final int position)
    {
        SlideingImageData sliderItem = mSliderItems.get(position);
        // Prints each bound page's URI to standard output.
        System.out.println(sliderItem.getUri() + "Uri");
        Picasso.get().load(sliderItem.getUri()).placeholder(R.drawable.placeholder).into(viewHolder.imageViewBackground);
    }

    @Override
    public int getCount()
    {
        //slider view count could be dynamic size
        return mSliderItems.size();
    }

    /**
     * Keeps the page's root view and the image view Picasso loads into.
     */
    static class sliderAdapterViewHolder extends SliderViewAdapter.ViewHolder
    {
        View itemView;
        ImageView imageViewBackground;


        public sliderAdapterViewHolder(View itemView)
        {
            super(itemView);
            imageViewBackground = itemView.findViewById(R.id.Iv_sliderimage);
            this.itemView = itemView;
        }
    }
}
