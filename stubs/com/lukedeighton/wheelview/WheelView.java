/*
 * Stand-in for the wheel library's WheelView, which no registry serves. It draws the adapter's
 * drawables round a circle, item 0 at the top and the rest clockwise; a tap selects the item
 * whose place is nearest the tap's direction from the centre and tells the listener.
 */
package com.lukedeighton.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lukedeighton.wheelview.adapter.WheelAdapter;

public class WheelView extends View {

    public interface OnWheelItemSelectListener {
        void onWheelItemSelected(WheelView parent, Drawable itemDrawable, int position);
    }

    private WheelAdapter adapter;
    private OnWheelItemSelectListener listener;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectListener listener) {
        this.listener = listener;
    }

    private double angleOf(int position) {
        return -Math.PI / 2 + 2 * Math.PI * position / adapter.getCount();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (adapter == null || adapter.getCount() == 0) return;
        int size = Math.min(getWidth(), getHeight());
        int item = size / 4;
        float radius = (size - item) / 2f;
        for (int i = 0; i < adapter.getCount(); i++) {
            int x = (int) (getWidth() / 2f + radius * Math.cos(angleOf(i)));
            int y = (int) (getHeight() / 2f + radius * Math.sin(angleOf(i)));
            Drawable drawable = adapter.getDrawable(i);
            drawable.setBounds(x - item / 2, y - item / 2, x + item / 2, y + item / 2);
            drawable.draw(canvas);
        }
    }

    /**
     * The wheel never turns in this stub: only the release of a touch counts, as a tap that picks
     * the nearest item. The library's WheelView instead rotates as the user drags or flings it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null || adapter.getCount() == 0) return false;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            double tap = Math.atan2(event.getY() - getHeight() / 2f, event.getX() - getWidth() / 2f);
            int nearest = 0;
            double best = Double.MAX_VALUE;
            for (int i = 0; i < adapter.getCount(); i++) {
                double distance = Math.abs(Math.atan2(Math.sin(tap - angleOf(i)), Math.cos(tap - angleOf(i))));
                if (distance < best) {
                    best = distance;
                    nearest = i;
                }
            }
            if (listener != null) listener.onWheelItemSelected(this, adapter.getDrawable(nearest), nearest);
        }
        return true;
    }
}
