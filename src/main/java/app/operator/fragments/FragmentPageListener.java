/*
 * Slider listener that stores the HomeFragment it was created for and declares no further members.
 */
package app.operator.fragments;

import app.adapters.SliderPagerAdapter;

public final class FragmentPageListener implements SliderPagerAdapter.OnSliderListener {
    private final HomeFragment fragment;

    public FragmentPageListener(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
