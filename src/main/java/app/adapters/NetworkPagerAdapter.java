/*
 * Supplies one NetworkPageFragment per network tab. Each page gets its NetworkAdapter as a
 * Parcelable argument and a title from the network name in the language stored in PrefStore. The
 * constructor reorders the networks and adapters lists together so that index i of each list stays
 * paired. getCount uses the adapters list and getPageTitle uses the networks list.
 */
package app.adapters;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.operator.fragments.NetworkPageFragment;
import app.prefs.PrefStore;

import java.io.Serializable;
import java.util.ArrayList;

import uz.pdp.ussdsuper.models.NetworkData;

public class NetworkPagerAdapter extends FragmentStatePagerAdapter implements Serializable {

    public ArrayList<NetworkData> networks;
    public ArrayList<NetworkAdapter> adapters;
    public Context context;

    public NetworkPagerAdapter(Context context, FragmentManager fm, ArrayList<NetworkAdapter> adapters, ArrayList<NetworkData> networks) {
        super(fm);
        // One bubble pass per element. Each pass walks j and, when item j has a smaller order than
        // the item before it, swaps both lists at j-1 and j; pairs where either order is null stay
        // in place. Example: orders 5, 2 reach j=1, where 2 < 5, and become 2, 5. At j=0 an item
        // is compared with itself, so index -1 is never used.
        for (int i = 0; i < networks.size(); i++) {
            NetworkData networkData = networks.get(0);
            NetworkAdapter adapter = adapters.get(0);
            for (int j = 0; j < networks.size(); j++) {
                if (networks.get(j).getOrder() != null && networkData.getOrder() != null) {
                    if (Integer.parseInt(networks.get(j).getOrder()) < Integer.parseInt(networkData.getOrder())) {
                        NetworkData networkData2 = networks.get(j);
                        NetworkAdapter adapter2 = adapters.get(j);
                        adapters.set(j, adapter);
                        adapters.set(j - 1, adapter2);
                        networks.set(j, networkData);
                        networks.set(j -1, networkData2);
                    }
                }
                networkData = networks.get(j);
                adapter = adapters.get(j);
            }
        }
        this.adapters = adapters;
        this.networks = networks;
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        NetworkAdapter adapter = adapters.get(position);
        Fragment fragment = new NetworkPageFragment();

        Bundle bundle = new Bundle();
        // Stored under the key "adapter" for NetworkPageFragment to read.
        bundle.putParcelable("adapter", adapter);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public int getCount() {
        return adapters.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        NetworkData networkData = networks.get(position);
        String title = networkData.getName();

        // Uses getNameKr for "uz" and getNameRu for "ru" when that variant is non-null, and
        // otherwise getName.
        if (PrefStore.getInstance(context).getLang().equals("uz") && networkData.getNameKr() != null) {
            title = networkData.getNameKr();
        } else if (PrefStore.getInstance(context).getLang().equals("ru") && networkData.getNameRu() != null) {
            title = networkData.getNameRu();
        }

        return title;
    }
}
