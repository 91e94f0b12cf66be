package com.prilador.beikechuanqi.activity.location.model.bean;

/**
 * The session's place: the city shown (city, area_id) and the city the device located (local).
 * street is read by a test-build toast only; no fix here gives one, so it stays empty.
 */
public class LocationBean {
    private String city = "";
    private String area_id = "";
    private String street = "";
    private String local = "";

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getStreet() {
        return street;
    }

    public String getLocal() {
        return local;
    }

    public void setLocal(String local) {
        this.local = local;
    }
}
