/*
 * Serves one ServicePageFragment per service section in a ViewPager, each given its ServiceAdapter
 * as a parcelable argument and titled by the localized name of the matching ServiceData. The
 * constructor reorders both lists together so that index i of adapters always belongs to index i
 * of serviceList. Returning POSITION_NONE from getItemPosition makes every page get rebuilt
 * whenever the pager's data set changes.
 */
package app.adapters;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.operator.fragments.ServicePageFragment;
import app.prefs.PrefStore;

import java.io.Serializable;
import java.util.ArrayList;

import uz.pdp.ussdsuper.models.ServiceData;

public class ServicePagerAdapter extends FragmentStatePagerAdapter implements Serializable {

    public Context context;
    /**
     * The empty initial list is replaced by the caller's list in the constructor.
     */
    public ArrayList<ServiceAdapter> adapters = new ArrayList<>();
    public ArrayList<ServiceData> serviceList;

    public ServicePagerAdapter(Context context, FragmentManager fm, ArrayList<ServiceAdapter> adapters,
                               ArrayList<ServiceData> serviceList) {
        super(fm);

        // Sort pages by order, keeping adapters in step with their services
        for (int i = 0; i < serviceList.size(); i++) {
            // Each of the serviceList.size() passes walks the list once, swapping neighbours that
            // are out of order in both lists. For example, orders 3, 1, 2 become 1, 3, 2 at j = 1
            // and 1, 2, 3 at j = 2. adapters must hold at least as many entries as serviceList,
            // and non-null orders must be numeric.
            ServiceData serviceData = serviceList.get(0);
            ServiceAdapter adapter = adapters.get(0);
            for (int j = 0; j < serviceList.size(); j++) {
                // Items with a null order are never compared, so they stay wherever the passes
                // leave them.
                if (serviceList.get(j).getOrder() != null && serviceData.getOrder() != null) {
                    if (Integer.parseInt(serviceList.get(j).getOrder()) < Integer.parseInt(serviceData.getOrder())) {
                        ServiceData serviceData2 = serviceList.get(j);
                        ServiceAdapter adapter2 = adapters.get(j);
                        adapters.set(j, adapter);
                        // j - 1 never drops below zero because at j = 0 the element is compared
                        // with itself and a value is never less than itself.
                        adapters.set(j - 1, adapter2);
                        serviceList.set(j, serviceData);
                        serviceList.set(j - 1, serviceData2);
                    }
                }
                // After a swap this picks up the larger element just moved to j, so it keeps
                // moving right on the next comparison.
                serviceData = serviceList.get(j);
                adapter = adapters.get(j);
            }
        }

        this.adapters = adapters;
        this.serviceList = serviceList;
        this.context = context;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {

        ServiceAdapter adapter = adapters.get(position);
        ServicePageFragment pageFragment = new ServicePageFragment();
        Bundle bundle = new Bundle();
        // The adapter is stored under the key "adapter" in the fragment's arguments.
        bundle.putParcelable("adapter", adapter);
        pageFragment.setArguments(bundle);
        return pageFragment;
    }

    @Override
    public int getCount() {
        return adapters.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // serviceList is indexed by the same position as adapters, relying on the lockstep order
        // from the constructor, so it must be at least as long as adapters.
        ServiceData data = serviceList.get(position);
        String name = data.getName();

        if (PrefStore.getInstance(context).getLang().equals("uz") && data.getNameKr() != null)
            name = data.getNameKr();
        else if (PrefStore.getInstance(context).getLang().equals("ru") && data.getNameRu() != null)
            name = data.getNameRu();

        return name;
    }
}
