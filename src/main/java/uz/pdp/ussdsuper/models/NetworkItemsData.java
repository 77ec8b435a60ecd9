/*
 * Wraps a list of NetworkPagerData so a whole set of entries can be stored or passed as one
 * object. The list reference is kept exactly as given, with no copy made.
 */
package uz.pdp.ussdsuper.models;

import java.util.ArrayList;

public class NetworkItemsData {
    public ArrayList<NetworkPagerData> data;

    public NetworkItemsData() {}

    public NetworkItemsData(ArrayList<NetworkPagerData> data) {
        this.data = data;
    }

    public ArrayList<NetworkPagerData> getData() {
        return data;
    }

    public void setData(ArrayList<NetworkPagerData> data) {
        this.data = data;
    }
}
