/*
 * Describes one network entry with name and info text in three language variants, plus an order
 * string. The four-argument constructor sets only the names and order, so the info fields stay
 * null until their setters are called.
 */
package uz.pdp.ussdsuper.models;

public class NetworkData {
    public String name, nameKr, nameRu, info, infoKr, infoRu, order;

    public NetworkData() {
    }

    public NetworkData(String name, String nameRu, String nameKr, String order) {
        this.name = name;
        this.nameRu = nameRu;
        this.nameKr = nameKr;
        this.order = order;
    }

    public String getInfo() {
        return info;
    }

    /**
     * Returns infoKr for "uz" and infoRu for "ru". Any other code, "en" included, falls through to
     * info. A null code throws NullPointerException, because a switch on a String calls hashCode
     * on it.
     */
    public String getInfoByLang(String lang) {
        switch (lang){
            case "uz":{
                return infoKr;
            }
            case"ru":{
                return infoRu;
            }
        }
        return info;
    }

    public String getInfoKr() {
        return infoKr;
    }

    public String getInfoRu() {
        return infoRu;
    }

    public String getName() {
        return name;
    }

    public String getNameKr() {
        return nameKr;
    }

    public String getNameRu() {
        return nameRu;
    }

    public String getOrder() {
        return order;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setInfoKr(String infoKr) {
        this.infoKr = infoKr;
    }

    public void setInfoRu(String infoRu) {
        this.infoRu = infoRu;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameKr(String nameKr) {
        this.nameKr = nameKr;
    }

    public void setNameRu(String nameRu) {
        this.nameRu = nameRu;
    }

    public void setOrder(String order) {
        this.order = order;
    }
}
