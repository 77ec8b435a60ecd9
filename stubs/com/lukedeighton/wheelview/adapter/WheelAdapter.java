/*
 * Stand-in for the wheel library's adapter, which no registry serves: the drawables a WheelView
 * shows, one per item.
 */
package com.lukedeighton.wheelview.adapter;

import android.graphics.drawable.Drawable;

public interface WheelAdapter {
    Drawable getDrawable(int position);

    int getCount();
}
