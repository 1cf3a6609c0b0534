/*
 * Shows one tour slide from values packed by newInstance. newInstance stores the image, texts and
 * colours in the fragment's arguments, and onCreateView reads them back into the layout. Because
 * the values live in the arguments, they survive the fragment being recreated.
 */
package com.welmeno.mydeft.android.tutorial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.welmeno.mydeft.android.databinding.FragmentMaterialSlideBinding;

/** One slide of an AppTour: an optional image, a title and a text, in the given colours. */
public class MaterialSlide extends Fragment {
    /**
     * These keys are used to both write and read the arguments Bundle, so each pair must stay the
     * same string.
     */
    private static final String IMAGE = "image";
    private static final String TITLE = "title";
    private static final String CONTENT = "content";
    private static final String TITLE_COLOR = "titleColor";
    private static final String CONTENT_COLOR = "contentColor";

    /** image: a drawable resource, or 0 for none. */
    public static MaterialSlide newInstance(int image, String title, String content, int titleColor, int contentColor) {
        Bundle args = new Bundle();
        // The colours are stored as colour values, not resource ids, because setTextColor(int)
        // takes an ARGB value directly.
        args.putInt(IMAGE, image);
        args.putString(TITLE, title);
        args.putString(CONTENT, content);
        args.putInt(TITLE_COLOR, titleColor);
        args.putInt(CONTENT_COLOR, contentColor);
        MaterialSlide slide = new MaterialSlide();
        slide.setArguments(args);
        return slide;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentMaterialSlideBinding binding = FragmentMaterialSlideBinding.inflate(inflater, container, false);
        // requireArguments throws an IllegalStateException if the fragment was created without
        // newInstance.
        Bundle args = requireArguments();
        // An image of 0 skips the call, so the layout's own image, if it has one, stays.
        if (args.getInt(IMAGE) != 0) binding.slideImageView.setImageResource(args.getInt(IMAGE));
        binding.slideTitleTextView.setText(args.getString(TITLE));
        // A missing key reads as 0, which is a fully transparent colour.
        binding.slideTitleTextView.setTextColor(args.getInt(TITLE_COLOR));
        binding.slideContentTextView.setText(args.getString(CONTENT));
        binding.slideContentTextView.setTextColor(args.getInt(CONTENT_COLOR));
        // The separator line reuses the title colour, so the two always match.
        binding.separatorView.setBackgroundColor(args.getInt(TITLE_COLOR));
        return binding.getRoot();
    }
}
