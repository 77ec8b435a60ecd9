/*
 * Holds one shared slider listener that adds no members; the private constructor keeps INSTANCE
 * the only object.
 */
package app.operator.fragments;

import app.adapters.SliderPagerAdapter;

public final class EmptyPageListener implements SliderPagerAdapter.OnSliderListener {
    public static final EmptyPageListener INSTANCE = new EmptyPageListener();

    private EmptyPageListener() {
    }
}
