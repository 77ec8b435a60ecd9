/*
 * Fixed set of three offer kinds, declared as enum constants.
 */
package app.prefs;

public enum  OfferType{
    TARIF,AKSIYA,XIZMAT
}
