/*
 * Runs an intro pager whose slides and backgrounds come from a subclass's init(). onCreate
 * inflates the layout first, then calls init, where the subclass calls addSlide. Only then does it
 * build the adapter, the button handlers and one dot per slide. showSlide runs on every page
 * change and sets that slide's background, toggles next and done, and fills in the current dot.
 * The two lists stay index-aligned because addSlide is the only way to add to them.
 */
package com.welmeno.mydeft.android.tutorial;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.ImageViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.welmeno.mydeft.android.databinding.ActivityAppTourBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * An intro tour: slides in a pager, each with its own background behind the whole screen, one dot
 * per slide, and skip / next / done buttons. A subclass adds its slides in init(); skip and done
 * call onSkipPressed() and onDonePressed().
 */
public abstract class AppTour extends AppCompatActivity {
    /**
     * slides and backgrounds are parallel: index i of backgrounds belongs to slide i.
     */
    private final List<Fragment> slides = new ArrayList<>();
    private final List<Drawable> backgrounds = new ArrayList<>();
    private ActivityAppTourBinding binding;

    public abstract void init(Bundle savedInstanceState);

    public abstract void onSkipPressed();

    public abstract void onDonePressed();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before init runs, because a subclass may call setters such as
        // setSkipButtonTextColor there.
        binding = ActivityAppTourBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        init(savedInstanceState);
        // If init called finish(), for example because the tour was already seen, no pager or dots
        // are built.
        if (isFinishing()) return;
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible slide reaches the resumed
        // state, and its neighbours stay started.
        binding.introViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Returns the instance that was passed to addSlide, so the adapter never creates
                // slides itself.
                return slides.get(position);
            }

            @Override
            public int getCount() {
                return slides.size();
            }
        });
        binding.introViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showSlide(position);
            }
        });
        binding.skipIntroButton.setOnClickListener(v -> onSkipPressed());
        binding.doneSlideButton.setOnClickListener(v -> onDonePressed());
        // On the last slide this button is hidden, and setCurrentSlide clamps any overrun anyway.
        binding.nextSlideImageButton.setOnClickListener(v -> setCurrentSlide(binding.introViewPager.getCurrentItem() + 1));
        for (int i = 0; i < slides.size(); i++) {
            View dot = new View(this);
            // 8 dp in pixels: at density 2.0 this is 16 px, with 8 px of margin on each side.
            int size = Math.round(8 * getResources().getDisplayMetrics().density);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            binding.viewPagerCountDots.addView(dot, params);
        }
        // Calls showSlide directly because onPageSelected does not fire for the first page. Dots
        // exist only for slides added before this point; a slide added later gets none.
        showSlide(0);
    }

    /** Adds a slide; its background fills the screen while it shows (null keeps the plain one). */
    public void addSlide(@NonNull Fragment slide, Drawable background) {
        slides.add(slide);
        backgrounds.add(background);
    }

    public void setCurrentSlide(int position) {
        // With no slides, the upper bound below would be -1, so the call returns early instead.
        if (slides.isEmpty()) return;
        // Clamps to a valid index: with 3 slides, 5 becomes 2 and -1 becomes 0.
        binding.introViewPager.setCurrentItem(Math.max(0, Math.min(position, slides.size() - 1)));
    }

    public int getCurrentSlide() {
        return binding.introViewPager.getCurrentItem();
    }

    public void setSkipButtonTextColor(int color) {
        binding.skipIntroButton.setTextColor(color);
    }

    public void setDoneButtonTextColor(int color) {
        binding.doneSlideButton.setTextColor(color);
    }

    public void setNextButtonColorToWhite() {
        ImageViewCompat.setImageTintList(binding.nextSlideImageButton, ColorStateList.valueOf(Color.WHITE));
    }

    private void showSlide(int position) {
        // A null or missing background leaves the background as it is, which is whatever the
        // previous slide set.
        if (position < backgrounds.size() && backgrounds.get(position) != null) {
            binding.backgroundRelativeLayout.setBackground(backgrounds.get(position));
        }
        // With no slides, slides.size() - 1 is -1, so position 0 counts as last and done shows.
        boolean last = position >= slides.size() - 1;
        binding.nextSlideImageButton.setVisibility(last ? View.GONE : View.VISIBLE);
        binding.doneSlideButton.setVisibility(last ? View.VISIBLE : View.GONE);
        for (int i = 0; i < binding.viewPagerCountDots.getChildCount(); i++) {
            // Builds a fresh oval for each dot on every call: white for the current position and
            // gray for all others.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.WHITE : Color.GRAY);
            binding.viewPagerCountDots.getChildAt(i).setBackground(dot);
        }
    }
}
