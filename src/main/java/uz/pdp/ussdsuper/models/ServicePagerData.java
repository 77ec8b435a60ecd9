/*
 * Describes one pager entry: a USSD code, an order value, and a name and description in three
 * variants, which can be passed through an Android Parcel. writeToParcel writes the eight strings
 * in a fixed sequence, and the Parcel constructor, reached through CREATOR, reads them back in
 * that same sequence. getNameByLang and getDescByLang select a variant by language key.
 */
package uz.pdp.ussdsuper.models;

import android.os.Parcel;
import android.os.Parcelable;

public class ServicePagerData implements Parcelable {

    public String name;
    public String nameRu;
    public String nameKr;
    public String order;
    public String ussd;
    public String description;
    public String descriptionRu;
    public String descriptionKr;

    public ServicePagerData() {
    }

    /**
     * The argument order differs from the field order: descriptions come first, then names, then
     * ussd and order, matching the parcel sequence rather than the field declarations.
     */
    public ServicePagerData(String description, String descriptionRu, String descriptionKr, String name, String nameRu, String nameKr, String ussd, String order) {
        this.name = name;
        this.nameRu = nameRu;
        this.nameKr = nameKr;
        this.order = order;
        this.ussd = ussd;
        this.description = description;
        this.descriptionRu = descriptionRu;
        this.descriptionKr = descriptionKr;
    }

    /**
     * Reads must follow the write sequence in writeToParcel exactly. Because all eight values are
     * plain strings, swapping two lines would silently put, for example, the name into
     * descriptionRu.
     */
    public ServicePagerData(Parcel in) {
        description = in.readString();
        descriptionRu = in.readString();
        descriptionKr = in.readString();
        name = in.readString();
        nameRu = in.readString();
        nameKr = in.readString();
        ussd = in.readString();
        order = in.readString();
    }

    /**
     * Android looks up a static field named CREATOR to rebuild instances from a Parcel; newArray
     * supplies typed arrays whose slots start null.
     */
    public static final Creator<ServicePagerData> CREATOR = new Creator<ServicePagerData>() {
        @Override
        public ServicePagerData createFromParcel(Parcel in) {
            return new ServicePagerData(in);
        }

        @Override
        public ServicePagerData[] newArray(int size) {
            return new ServicePagerData[size];
        }
    };

    public String getName() {
        return name;
    }
    public String getNameRu() {
        return nameRu;
    }
    public String getNameKr() {
        return nameKr;
    }
    public String getOrder() {
        return order;
    }
    public String getUssd() {
        return ussd;
    }
    public String getDescription() {
        return description;
    }
    public String getDescriptionRu() {
        return descriptionRu;
    }
    public String getDescriptionKr() {
        return descriptionKr;
    }


    public void setName(String name) {
        this.name = name;
    }
    public void setNameRu(String nameRu) {
        this.nameRu = nameRu;
    }
    public void setNameKr(String nameKr) {
        this.nameKr = nameKr;
    }
    public void setOrder(String order) {
        this.order = order;
    }
    public void setUssd(String ussd) {
        this.ussd = ussd;
    }
    public void setDescription(String description) {
        this.description = description;
    }
    public void setDescriptionRu(String descriptionRu) {
        this.descriptionRu = descriptionRu;
    }
    public void setDescriptionKr(String descriptionKr) {
        this.descriptionKr = descriptionKr;
    }


    /**
     * Unknown keys fall back to description, and a null lang throws NullPointerException from the
     * String switch.
     */
    public String getDescByLang(String lang){
        switch (lang) {
            case "uz":
                return descriptionKr;
            case "ru":
                return descriptionRu;
            case "en":
                return description;
            default:
                return description;
        }
    }
    /**
     * Uses the same mapping as getDescByLang but over the name fields: "uz" to nameKr, "ru" to
     * nameRu, and anything else to name.
     */
    public String getNameByLang(String lang){
        switch (lang) {
            case "uz":
                return nameKr;
            case "ru":
                return nameRu;
            case "en":
                return name;
            default:
                return name;
        }
    }

    /**
     * Returns 0 because only strings are written, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This sequence defines the parcel layout, so any added field must be written here and read in
     * the Parcel constructor at the same position. The flags argument i is not used.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(description);
        parcel.writeString(descriptionRu);
        parcel.writeString(descriptionKr);
        parcel.writeString(name);
        parcel.writeString(nameRu);
        parcel.writeString(nameKr);
        parcel.writeString(ussd);
        parcel.writeString(order);
    }
}
