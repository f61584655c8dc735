/*
 * Replacement for the auto image slider library, which no registry serves: shows one page of its
 * adapter at a time and, once started, moves to the next every few seconds until stopAutoCycle().
 */
package com.smarteist.autoimageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SliderView extends FrameLayout {
    static final long CYCLE_MILLIS = 4000;

    private SliderViewAdapter<?> adapter;
    private int current;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            showPage(current + 1);
            postDelayed(this, CYCLE_MILLIS);
        }
    };

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSliderAdapter(SliderViewAdapter<?> adapter) {
        this.adapter = adapter;
        showPage(0);
    }

    public void startAutoCycle() {
        removeCallbacks(next);
        postDelayed(next, CYCLE_MILLIS);
    }

    public void stopAutoCycle() {
        removeCallbacks(next);
    }

    private void showPage(int position) {
        removeAllViews();
        int count = adapter == null ? 0 : adapter.getCount();
        if (count > 0) {
            current = position % count;
            addView(adapter.createPage(this, current), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
