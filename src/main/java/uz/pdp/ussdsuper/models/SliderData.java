/*
 * Holds one slider item: a company string, an int image value, and text in three variants selected
 * by getDescByLang.
 */
package uz.pdp.ussdsuper.models;

public class SliderData {

    public String company;
    /**
     * img is an int here, unlike the String img fields in OperatorData and TarifData.
     */
    public int img;
    public String text;
    public String textRu;
    public String textKr;

    /**
     * This sole constructor requires all five values; the class has no no-arg constructor.
     */
    public SliderData(String company, int img, String text, String textRu, String textKr) {
        this.company = company;
        this.img = img;
        this.text = text;
        this.textRu = textRu;
        this.textKr = textKr;
    }

    public String getCompany() { return company; }
    public int getImg() { return img; }
    public String getText() { return text; }
    public String getTextRu() { return textRu; }
    public String getTextKr() { return textKr; }


    public void setCompany(String company) { this.company = company; }
    public void setImg(int img) { this.img = img; }
    public void setText(String text) { this.text = text; }
    public void setTextRu(String textRu) { this.textRu = textRu; }
    public void setTextKr(String textKr) { this.textKr = textKr; }

    /**
     * Returns the text for a key; unknown keys give "" as in OperatorData, and a null key throws
     * NullPointerException.
     */
    public String getDescByLang(String lang){
        switch (lang) {
            case "uz":
                return textKr;
            case "ru":
                return textRu;
            case "en":
                return text;
            default:
                return "";
        }
    }
}
