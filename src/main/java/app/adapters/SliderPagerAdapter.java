/*
 * Creates one SliderFragment per SliderData entry and passes it the entry's image, its text in
 * three variants and its company name as Bundle arguments. The page count is the size of the list
 * given to the constructor.
 */
package app.adapters;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.operator.fragments.SliderFragment;

import java.util.ArrayList;

import uz.pdp.ussdsuper.models.SliderData;

public class SliderPagerAdapter extends FragmentStatePagerAdapter {

    public ArrayList<SliderData> sliders;

    public SliderPagerAdapter(FragmentManager fm, ArrayList<SliderData> sliders) {
        super(fm);
        this.sliders = sliders;
    }

    @Override
    public Fragment getItem(int position) {
        SliderData slider = sliders.get(position);
        Fragment fragment = new SliderFragment();

        Bundle bundle = new Bundle();
        // The keys "img", "text", "textRu", "textKr" and "company" are the names the fragment's
        // arguments use.
        bundle.putInt("img", slider.getImg());
        bundle.putString("text", slider.getText());
        bundle.putString("textRu", slider.getTextRu());
        bundle.putString("textKr", slider.getTextKr());
        bundle.putString("company", slider.getCompany());

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public int getCount() {
        return sliders.size();
    }

    public interface OnSliderListener {
    }

    public void setOnSliderListener(OnSliderListener onSliderListener) {

    }
}
