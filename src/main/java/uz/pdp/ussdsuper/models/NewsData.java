/*
 * Holds one news item as plain strings: a name and description in three language variants, a
 * company, a time, and links. The link has only base and Ru variants, so there is no Kr link. The
 * empty constructor and setters allow bean-style filling field by field.
 */
package uz.pdp.ussdsuper.models;

public class NewsData {
    /**
     * time is kept as a string, and nothing in this class parses or checks it.
     */
    public String name, nameKr, nameRu,description, descriptionKr, descriptionRu,company,time,url,urlRu;

    public NewsData() {
    }

    /**
     * Arguments go name, nameKr, nameRu, with Kr before Ru, unlike the other model constructors.
     * Every parameter is a String, so swapped arguments still compile and silently land in the
     * wrong fields.
     */
    public NewsData(String name, String nameKr, String nameRu, String description, String descriptionKr, String descriptionRu, String company, String time, String url, String urlRu) {
        this.name = name;
        this.nameKr = nameKr;
        this.nameRu = nameRu;
        this.description = description;
        this.descriptionKr = descriptionKr;
        this.descriptionRu = descriptionRu;
        this.company = company;
        this.time = time;
        this.url = url;
        this.urlRu = urlRu;
    }

    public String getCompany() {
        return company;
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

    public String getName() {
        return name;
    }

    public String getNameKr() {
        return nameKr;
    }

    public String getNameRu() {
        return nameRu;
    }

    public String getTime() {
        return time;
    }

    public String getUrl() {
        return url;
    }

    public String getUrlRu() {
        return urlRu;
    }

    public void setCompany(String company) {
        this.company = company;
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

    public void setName(String name) {
        this.name = name;
    }

    public void setNameKr(String nameKr) {
        this.nameKr = nameKr;
    }

    public void setNameRu(String nameRu) {
        this.nameRu = nameRu;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrlRu(String urlRu) {
        this.urlRu = urlRu;
    }
}
