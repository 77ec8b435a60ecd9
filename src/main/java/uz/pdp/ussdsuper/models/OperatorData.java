/*
 * Holds one operator's USSD codes, image reference, and its name and description in three
 * variants, using public fields plus matching getters and setters. getDescByLang picks one
 * description variant from a language key; the name fields have no such selector here.
 */
package uz.pdp.ussdsuper.models;

public class OperatorData {

    /**
     * The balance, minutes, network and SMS entries are all kept as strings, and nothing here
     * parses or checks them.
     */
    public String balans;
    public String daqiqaQoldiq;
    public String networkUssd;
    public String smsQoldiq;
    public String img;

    public String description;
    public String descriptionRu;
    public String descriptionKr;

    public String name;
    public String nameRu;
    public String nameKr;

    /**
     * Leaves every field null, so values must then come through setters or direct field writes.
     */
    public OperatorData() {
    }

    /**
     * Sets nine of the eleven fields; daqiqaQoldiq and smsQoldiq stay null until their setters
     * run, so readers should expect null there.
     */
    public OperatorData(String balans, String networkUssd,
                        String img, String description, String descriptionRu, String descriptionKr, String name, String nameRu, String nameKr) {
        this.balans = balans;
        this.networkUssd = networkUssd;
        this.img = img;
        this.description = description;
        this.descriptionRu = descriptionRu;
        this.descriptionKr = descriptionKr;
        this.name = name;
        this.nameRu = nameRu;
        this.nameKr = nameKr;
    }

    public String getBalans() { return balans; }
    public String getDaqiqaQoldiq() { return daqiqaQoldiq; }
    public String getNetworkUssd() { return networkUssd; }
    public String getSmsQoldiq() { return smsQoldiq; }
    public String getImg() { return img; }

    public String getDescription() { return description; }
    public String getDescriptionRu() { return descriptionRu; }
    public String getDescriptionKr() { return descriptionKr; }

    public String getName() { return name; }
    public String getNameRu() { return nameRu; }
    public String getNameKr() { return nameKr; }

    public void setBalans(String balans) { this.balans = balans; }
    public void setDaqiqaQoldiq(String daqiqaQoldiq) { this.daqiqaQoldiq = daqiqaQoldiq; }
    public void setNetworkUssd(String networkUssd) { this.networkUssd = networkUssd; }
    public void setSmsQoldiq(String smsQoldiq) { this.smsQoldiq = smsQoldiq; }
    public void setImg(String img) { this.img = img; }

    public void setDescription(String description) { this.description = description; }
    public void setDescriptionRu(String descriptionRu) { this.descriptionRu = descriptionRu; }
    public void setDescriptionKr(String descriptionKr) { this.descriptionKr = descriptionKr; }

    public void setName(String name) { this.name = name; }
    public void setNameRu(String nameRu) { this.nameRu = nameRu; }
    public void setNameKr(String nameKr) { this.nameKr = nameKr; }

    /**
     * Maps "uz" to descriptionKr, "ru" to descriptionRu and "en" to description; any other key
     * yields an empty string rather than falling back to description. Matching is exact and
     * case-sensitive, so "RU" gives "". A null lang throws NullPointerException, because a switch
     * on a String dereferences it.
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
                return "";
        }
    }
}
