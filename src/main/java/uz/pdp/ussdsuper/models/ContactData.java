/*
 * Holds one contact as plain strings: a display name in three language variants, a phone number
 * and an order value. The empty constructor, together with the getters and setters, allows
 * bean-style filling field by field.
 */
package uz.pdp.ussdsuper.models;

public class ContactData {
    public String name, nameRu, nameKr, tel, order;

    public ContactData() {
    }

    /**
     * Arguments go name, nameRu, nameKr, the same order as the field list.
     */
    public ContactData(String name, String nameRu, String nameKr, String tel, String order) {
        this.name = name;
        this.nameRu = nameRu;
        this.nameKr = nameKr;
        this.tel = tel;
        this.order = order;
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

    public String getTel() {
        return tel;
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

    public void setTel(String tel) {
        this.tel = tel;
    }
}
