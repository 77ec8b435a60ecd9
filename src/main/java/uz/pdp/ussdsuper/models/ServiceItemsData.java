/*
 * Wraps a list of ServicePagerData in one field; the constructor and setter keep the given list
 * itself, not a copy.
 */
package uz.pdp.ussdsuper.models;

import java.util.ArrayList;

public class ServiceItemsData {

    public ArrayList<ServicePagerData> data;

    public ServiceItemsData() {
    }

    public ServiceItemsData(ArrayList<ServicePagerData> data) {
        this.data = data;
    }

    public ArrayList<ServicePagerData> getData() { return data; }
    public void setData(ArrayList<ServicePagerData> data) { this.data = data; }

}
