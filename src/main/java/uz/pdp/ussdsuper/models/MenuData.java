/*
 * Stores one link in three language variants: url, urlRu and urlKr. It is built either empty and
 * then filled through setters, or all at once through the constructor.
 */
package uz.pdp.ussdsuper.models;

public class MenuData {
    public String url,urlKr,urlRu;

    /**
     * Arguments go url, urlRu, urlKr, which is not the order the fields are declared in.
     */
    public MenuData(String url, String urlRu, String urlKr) {
        this.url = url;
        this.urlRu = urlRu;
        this.urlKr = urlKr;
    }

    public MenuData() {
    }

    public String getUrl() {
        return url;
    }

    public String getUrlKr() {
        return urlKr;
    }

    public String getUrlRu() {
        return urlRu;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrlKr(String urlKr)
    {
        this.urlKr = urlKr;
    }

    public void setUrlRu(String urlRu) {
        this.urlRu = urlRu;
    }
}
