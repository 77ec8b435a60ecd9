/*
 * Holds one USSD code with its name in three variants and an order value, readable and writable
 * through public fields or accessors; it has no ByLang selector of its own.
 */
package uz.pdp.ussdsuper.models;

public class UssdData {

    public String ussd;
    public String name;
    public String nameRu;
    public String nameKr;
    public String order;

    public UssdData() {
    }

    /**
     * The argument order is names first, then ussd, then order, which differs from the field
     * declaration order. Since all five arguments are strings, a swapped argument still compiles.
     */
    public UssdData(String name, String nameRu, String nameKr, String ussd, String order) {
        this.name = name;
        this.nameRu = nameRu;
        this.nameKr = nameKr;
        this.ussd = ussd;
        this.order = order;
    }

    public String getUssd() { return ussd; }
    public String getName() { return name; }
    public String getNameRu() { return nameRu; }
    public String getNameKr() { return nameKr; }
    public String getOrder() { return order; }

    public void setUssd(String ussd) { this.ussd = ussd; }
    public void setName(String name) { this.name = name; }
    public void setNameRu(String nameRu) { this.nameRu = nameRu; }
    public void setNameKr(String nameKr) { this.nameKr = nameKr; }
    public void setOrder(String order) { this.order = order; }
}
