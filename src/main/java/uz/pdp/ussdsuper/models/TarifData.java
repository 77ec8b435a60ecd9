/*
 * Holds one entry with an image reference, a USSD code, an order value, and name, description and
 * batafsil texts, each in three variants. Three ByLang methods pick a variant by key, all with the
 * same mapping and the same fallback to the default field.
 */
package uz.pdp.ussdsuper.models;

public class TarifData {

    public String img;
    public String name;
    public String nameRu;
    public String nameKr;
    public String description;
    public String descriptionRu;
    public String descriptionKr;
    /**
     * The batafsil fields are not set by either constructor and stay null until their setters run.
     */
    public String batafsil;
    public String batafsilRu;
    public String batafsilKr;
    public String ussd;
    public String order;

    public TarifData() {
    }

    /**
     * Sets nine of the twelve fields; the argument order puts img first and ussd and order last.
     */
    public TarifData(String img, String name, String nameRu, String nameKr, String description, String descriptionRu, String descriptionKr, String ussd, String order) {
        this.img = img;
        this.name = name;
        this.nameRu = nameRu;
        this.nameKr = nameKr;
        this.description = description;
        this.descriptionRu = descriptionRu;
        this.descriptionKr = descriptionKr;
        this.ussd = ussd;
        this.order = order;
    }

    public String getImg() { return img; }
    public String getName() { return name; }
    public String getNameRu() { return nameRu; }
    public String getNameKr() { return nameKr; }
    public String getDescription() { return description; }
    public String getDescriptionRu() { return descriptionRu; }
    public String getDescriptionKr() { return descriptionKr; }
    public String getBatafsil() { return batafsil; }
    public String getBatafsilRu() { return batafsilRu; }
    public String getBatafsilKr() { return batafsilKr; }
    public String getUssd() { return ussd; }
    public String getOrder() { return order; }

    public void setImg(String img) { this.img = img; }
    public void setName(String name) { this.name = name; }
    public void setNameRu(String nameRu) { this.nameRu = nameRu; }
    public void setNameKr(String nameKr) { this.nameKr = nameKr; }
    public void setDescription(String description) { this.description = description; }
    public void setDescriptionRu(String descriptionRu) { this.descriptionRu = descriptionRu; }
    public void setDescriptionKr(String descriptionKr) { this.descriptionKr = descriptionKr; }
    public void setBatafsil(String batafsil) { this.batafsil = batafsil; }
    public void setBatafsilRu(String batafsilRu) { this.batafsilRu = batafsilRu; }
    public void setBatafsilKr(String batafsilKr) { this.batafsilKr = batafsilKr; }
    public void setUssd(String ussd) { this.ussd = ussd; }
    public void setOrder(String order) { this.order = order; }

    /**
     * Each ByLang method maps "uz" to the Kr field, "ru" to the Ru field, and "en" or any other
     * key to the base field. For example, getDescByLang("fr") returns description. A null key
     * throws NullPointerException, and a variant that was never set comes back null.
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
     * Mirrors getDescByLang over the name fields.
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
     * For entries built with the nine-argument constructor, this returns null for every key until
     * a batafsil setter runs.
     */
    public String getBatafsilByLang(String lang){
        switch (lang) {
            case "uz":
                return batafsilKr;
            case "ru":
                return batafsilRu;
            case "en":
                return batafsil;
            default:
                return batafsil;
        }
    }
}
