/*
 * Holds one entry of seventeen strings: nomi, mb, narxi, muddati and description, each in three
 * language variants, plus ussd and order. It implements Parcelable so it can travel in an Intent
 * or Bundle. writeToParcel writes the seventeen fields in a fixed order, and the Parcel
 * constructor reads them back in that same order. The ByLang getters choose among the variants
 * using a language code.
 */
package uz.pdp.ussdsuper.models;

import android.os.Parcel;
import android.os.Parcelable;

public class NetworkPagerData implements Parcelable {

    /**
     * Each base field has Ru and Kr siblings. The base field serves "en" and any unknown code, Ru
     * serves "ru", and Kr serves "uz".
     */
    public String nomi, nomiRu, nomiKr, mb, mbRu, mbKr, narxi, narxiRu, narxiKr, muddati, muddatiRu, muddatiKr, ussd, order, description, descriptionRu, descriptionKr;

    /**
     * Leaves every field null so setters can fill them one by one.
     */
    public NetworkPagerData() {
    }

    /**
     * Arguments follow the same field order that the Parcel methods use.
     */
    public NetworkPagerData(String nomi, String nomiRu, String nomiKr, String mb, String mbRu, String mbKr, String narxi, String narxiRu, String narxiKr, String muddati, String muddatiRu, String muddatiKr, String ussd, String order, String description, String descriptionRu, String descriptionKr) {
        this.nomi = nomi;
        this.nomiRu = nomiRu;
        this.nomiKr = nomiKr;
        this.mb = mb;
        this.mbRu = mbRu;
        this.mbKr = mbKr;
        this.narxi = narxi;
        this.narxiRu = narxiRu;
        this.narxiKr = narxiKr;
        this.muddati = muddati;
        this.muddatiRu = muddatiRu;
        this.muddatiKr = muddatiKr;
        this.ussd = ussd;
        this.order = order;
        this.description = description;
        this.descriptionRu = descriptionRu;
        this.descriptionKr = descriptionKr;
    }

    /**
     * Reads must follow writeToParcel's order exactly. Parcel strings carry no names, so adding,
     * removing or swapping a field on only one side shifts every later value into the wrong field.
     */
    public NetworkPagerData(Parcel in) {
        nomi = in.readString();
        nomiRu = in.readString();
        nomiKr = in.readString();
        mb = in.readString();
        mbRu = in.readString();
        mbKr = in.readString();
        narxi = in.readString();
        narxiRu = in.readString();
        narxiKr = in.readString();
        muddati = in.readString();
        muddatiRu = in.readString();
        muddatiKr = in.readString();
        ussd = in.readString();
        order = in.readString();
        description = in.readString();
        descriptionRu = in.readString();
        descriptionKr = in.readString();
    }

    /**
     * Android looks up CREATOR by this exact name when unparcelling. It rebuilds each object
     * through the Parcel constructor and sizes arrays for typed array reads.
     */
    public static final Creator<NetworkPagerData> CREATOR = new Creator<NetworkPagerData>() {
        @Override
        public NetworkPagerData createFromParcel(Parcel in) {
            return new NetworkPagerData(in);
        }

        @Override
        public NetworkPagerData[] newArray(int size) {
            return new NetworkPagerData[size];
        }
    };

    /**
     * Returns description for "en" and for any unknown code, descriptionRu for "ru", and
     * descriptionKr for "uz". For example, getDescByLang("uz") returns descriptionKr. A null code
     * throws NullPointerException in the String switch.
     */
    public String getDescByLang(String lang) {
        switch (lang) {
            case "en": {
                return description;
            }
            case "ru": {
                return descriptionRu;
            }
            case "uz": {
                return descriptionKr;
            }
        }
        return description;
    }

    public String getDescription() {
        return description;
    }

    public String getDescriptionKr() {
        return descriptionKr;
    }

    public String getDescriptionRu() {
        return descriptionRu;
    }

    public String getMb() {
        return mb;
    }

    /**
     * Uses the same three-way choice as getDescByLang, over mb, mbRu and mbKr, and the same null
     * rule applies.
     */
    public String getMbByLang(String lang) {
        switch (lang) {
            case "en": {
                return mb;
            }
            case "ru": {
                return mbRu;
            }
            case "uz": {
                return mbKr;
            }
        }
        return mb;
    }

    public String getMbKr() {
        return mbKr;
    }

    public String getMbRu() {
        return mbRu;
    }

    public String getMuddati() {
        return muddati;
    }

    /**
     * Uses the same choice over muddati, muddatiRu and muddatiKr. Unknown codes get muddati.
     */
    public String getMuddatiByLang(String lang) {
        switch (lang) {
            case "en": {
                return muddati;
            }
            case "ru": {
                return muddatiRu;
            }
            case "uz": {
                return muddatiKr;
            }
        }
        return muddati;
    }

    public String getMuddatiKr() {
        return muddatiKr;
    }

    public String getMuddatiRu() {
        return muddatiRu;
    }

    public String getNarxi() {
        return narxi;
    }

    /**
     * Uses the same choice over narxi, narxiRu and narxiKr. Unknown codes get narxi.
     */
    public String getNarxiByLang(String lang) {
        switch (lang) {
            case "en": {
                return narxi;
            }
            case "ru": {
                return narxiRu;
            }
            case "uz": {
                return narxiKr;
            }
        }
        return narxi;
    }

    public String getNarxiKr() {
        return narxiKr;
    }

    public String getNarxiRu() {
        return narxiRu;
    }

    public String getNomi() {
        return nomi;
    }

    /**
     * Uses the same choice over nomi, nomiRu and nomiKr. Unknown codes get nomi.
     */
    public String getNomiByLang(String lang) {
        switch (lang) {
            case "en": {
                return nomi;
            }
            case "ru": {
                return nomiRu;
            }
            case "uz": {
                return nomiKr;
            }
        }
        return nomi;
    }

    public String getNomiKr() {
        return nomiKr;
    }

    public String getNomiRu() {
        return nomiRu;
    }

    public String getOrder() {
        return order;
    }

    public String getUssd() {
        return ussd;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDescriptionKr(String descriptionKr) {
        this.descriptionKr = descriptionKr;
    }

    public void setDescriptionRu(String descriptionRu) {
        this.descriptionRu = descriptionRu;
    }

    public void setMb(String mb) {
        this.mb = mb;
    }

    public void setMbKr(String mbKr) {
        this.mbKr = mbKr;
    }

    public void setMbRu(String mbRu) {
        this.mbRu = mbRu;
    }

    public void setMuddati(String muddati) {
        this.muddati = muddati;
    }

    public void setMuddatiKr(String muddatiKr) {
        this.muddatiKr = muddatiKr;
    }

    public void setMuddatiRu(String muddatiRu) {
        this.muddatiRu = muddatiRu;
    }

    public void setNarxi(String narxi) {
        this.narxi = narxi;
    }

    public void setNarxiKr(String narxiKr) {
        this.narxiKr = narxiKr;
    }

    public void setNarxiRu(String narxiRu) {
        this.narxiRu = narxiRu;
    }

    public void setNomi(String nomi) {
        this.nomi = nomi;
    }

    public void setNomiKr(String nomiKr) {
        this.nomiKr = nomiKr;
    }

    public void setNomiRu(String nomiRu) {
        this.nomiRu = nomiRu;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setUssd(String ussd) {
        this.ussd = ussd;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field as a string, nulls included, in exactly the order the Parcel constructor
     * reads them back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nomi);
        dest.writeString(nomiRu);
        dest.writeString(nomiKr);
        dest.writeString(mb);
        dest.writeString(mbRu);
        dest.writeString(mbKr);
        dest.writeString(narxi);
        dest.writeString(narxiRu);
        dest.writeString(narxiKr);
        dest.writeString(muddati);
        dest.writeString(muddatiRu);
        dest.writeString(muddatiKr);
        dest.writeString(ussd);
        dest.writeString(order);
        dest.writeString(description);
        dest.writeString(descriptionRu);
        dest.writeString(descriptionKr);
    }
}
