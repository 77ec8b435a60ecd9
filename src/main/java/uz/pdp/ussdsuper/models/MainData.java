/*
 * Holds one menu tile: an int for the image, an int for the colour, a text label and the OfferType
 * it belongs to. The only constructor takes all four values, and setters allow later changes.
 */
package uz.pdp.ussdsuper.models;

import app.prefs.OfferType;

public class MainData {
    public int img,color;
    public String text;
    public OfferType type;

    /**
     * The colour comes last, after the type, which does not match the field declaration order.
     */
    public MainData(int img, String text, OfferType type, int color) {
        this.img = img;
        this.text = text;
        this.type = type;
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public int getImg() {
        return img;
    }

    public String getText() {
        return text;
    }

    public OfferType getType() {
        return type;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(OfferType type) {
        this.type = type;
    }
}
