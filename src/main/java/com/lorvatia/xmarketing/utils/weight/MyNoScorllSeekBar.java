package com.lorvatia.xmarketing.utils.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * A seek bar that only shows progress: touches do not move it.
 */
public class MyNoScorllSeekBar extends AppCompatSeekBar {

    public MyNoScorllSeekBar(Context context) {
        super(context);
    }

    public MyNoScorllSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
