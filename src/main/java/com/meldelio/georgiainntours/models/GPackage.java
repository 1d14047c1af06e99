/*
 * Data holder whose fields Gson fills by matching JSON keys to field names, so renaming a field
 * stops it being read. Being Serializable lets a package travel as an Intent extra, as the tests
 * read it under "gpackage".
 */
package com.meldelio.georgiainntours.models;

import java.io.Serializable;

/**
 * One tour package, as read from res/raw/packages.json by MySingleton.
 */
public class GPackage implements Serializable {
    String _id,name,type,featimg,dur,price,itin,itindet,pricedet,moredet;

    public String get_id() {
        return _id;
    }
    public String getName() {
        return name;
    }
    public String getType() {
        return type;
    }
    public String getFeatimg() {
        return featimg;
    }
    public String getDur() {
        return dur;
    }
    public String getPrice() {
        return price;
    }
    public String getItin() {
        return itin;
    }
    public String getItindet() {
        return itindet;
    }
    public String getPricedet() {
        return pricedet;
    }
    public String getMoredet() {
        return moredet;
    }
}
