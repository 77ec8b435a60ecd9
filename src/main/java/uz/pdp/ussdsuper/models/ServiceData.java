/*
 * Holds a service's name and info text in three variants plus an order value, with getInfoByLang
 * choosing the info text by language key.
 */
package uz.pdp.ussdsuper.models;

public class ServiceData {

    public String name;
    public String nameRu;
    public String nameKr;
    public String order;
    public String info;
    public String infoRu;
    public String infoKr;

    public ServiceData() {
    }

    /**
     * The info fields are not set here and stay null until setInfo, setInfoRu or setInfoKr run.
     */
    public ServiceData(String name, String nameRu, String nameKr, String order) {
        this.name = name;
        this.nameRu = nameRu;
        this.nameKr = nameKr;
        this.order = order;
    }

    public String getName() { return name; }
    public String getNameRu() { return nameRu; }
    public String getNameKr() { return nameKr; }
    public String getOrder() { return order; }

    public String getInfo() { return info; }
    public String getInfoRu() { return infoRu; }
    public String getInfoKr() { return infoKr; }



    public void setName(String name) { this.name = name; }
    public void setNameRu(String nameRu) { this.nameRu = nameRu; }
    public void setNameKr(String nameKr) { this.nameKr = nameKr; }
    public void setOrder(String order) { this.order = order; }

    public void setInfo(String info) { this.info = info; }
    public void setInfoRu(String infoRu) { this.infoRu = infoRu; }
    public void setInfoKr(String infoKr) { this.infoKr = infoKr; }

    /**
     * Unlike OperatorData.getDescByLang, unknown keys fall back to the default info field, so "de"
     * returns the same as "en". A null lang still throws NullPointerException from the String
     * switch. The result may itself be null if that variant was never set.
     */
    public String getInfoByLang(String lang){
        switch (lang) {
            case "uz":
                return infoKr;
            case "ru":
                return infoRu;
            case "en":
                return info;
            default:
                return info;
        }
    }
}
