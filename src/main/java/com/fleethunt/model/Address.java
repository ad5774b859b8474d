/*
 * Holds a device id, a latitude and longitude kept as text, and the address text resolved for
 * them. The device id can be set but has no getter.
 */
package com.fleethunt.model;

/**
 * A resolved address and the position it was resolved for.
 */
public class Address {
    int device_id;
    String lat, lng, address;

    public void setDevice_id(int device_id) { this.device_id = device_id; }
    public String getLat() { return lat; }
    public void setLat(String lat) { this.lat = lat; }
    public String getLng() { return lng; }
    public void setLng(String lng) { this.lng = lng; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
}
