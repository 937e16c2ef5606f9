package com.gigamole.infinitecycleviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in for an infinite cycling pager library (not the real library): a plain ViewPager that
 * does not cycle, so the adapter position of the page shown is the current item.
 */
public class HorizontalInfiniteCycleViewPager extends ViewPager {
    public HorizontalInfiniteCycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getRealItem() {
        return getCurrentItem();
    }
}
