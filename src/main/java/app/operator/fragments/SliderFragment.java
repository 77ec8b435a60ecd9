/*
 * Shows one slider image: Picasso loads the drawable resource id from the "img" argument into the
 * item's ImageView, and leaving the fragment restores the activity's home toolbar.
 */
package app.operator.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.firebase.database.FirebaseDatabase;
import com.squareup.picasso.Picasso;

import uz.pdp.ussdsuper.R;
import uz.pdp.ussdsuper.activities.MainActivity;

public class SliderFragment extends Fragment {

    @SuppressLint("ValidFragment")
    public SliderFragment() {
        // makes sure the database instance is initialized
        FirebaseDatabase.getInstance();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.item_slider, container, false);
        // Bundle.getInt gives 0 for a missing key, and Picasso rejects resource id 0, so "img"
        // must be set.
        int imageId = getArguments().getInt("img");
        String newsText = getArguments().getString("text");
        String newsTextRu = getArguments().getString("textRu");
        String newsTextKr = getArguments().getString("textKr");
        String company = getArguments().getString("company");

        ImageView img = view.findViewById(R.id.img);
        // Decodes the image scaled to fit within 200 by 100 pixels, keeping its aspect ratio,
        // instead of at full size.
        Picasso.get().load(imageId).resize(200, 100).centerInside().into(img);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((MainActivity)getActivity()).showHomeToolbar();
    }
}
