/*
 * Gson model of a vehicle, in which every field name matches a key of the server's JSON. It is
 * Parcelable so it can go into Intent extras. The parcel holds just one string, this object's Gson
 * JSON, and CREATOR parses that string back, so any field Gson serialises, including the nested
 * sensors, survives the trip.
 */
package com.fleethunt.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * A vehicle as the server lists it. Field names follow the server's JSON, so Gson maps the answer
 * onto them. It travels between screens as its JSON text.
 */
public class Vehicle implements Parcelable {
    int id;
    /**
     * Coordinates, speed, odometer and dates are kept as the strings the server sends. Callers
     * parse them when they need numbers.
     */
    String name, state, status, address, latitude, longitude, speed, dt_tracker, odometer, icon_file, icon, expiration_date;
    int ignition_status, connection, defence, app_renewal_enabled;
    boolean in_yard;
    Sensors sensors;

    /**
     * This is read from the nested "sensors" object. Like any Gson field, it stays null when the
     * key is missing.
     */
    public static class Sensors {
        String ac, temperature, fuel, ignition, battery, charging, door, network, parking;

        public String getAc() { return ac; }
        public String getTemperature() { return temperature; }
        public String getFuel() { return fuel; }
        public String getIgnition() { return ignition; }
        public String getBattery() { return battery; }
        public String getCharging() { return charging; }
        public String getDoor() { return door; }
        public String getNetwork() { return network; }
        public String getParking() { return parking; }
    }

    public int getId() { return id; }
    public String getName() { return name; }
    public String getState() { return state; }
    public String getStatus() { return status; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getLatitude() { return latitude; }
    public String getLongitude() { return longitude; }
    public String getSpeed() { return speed; }
    public String getDt_tracker() { return dt_tracker; }
    public String getOdometer() { return odometer; }
    public String getIcon_file() { return icon_file; }
    public String getIcon() { return icon; }
    public String getExpiration_date() { return expiration_date; }
    public int getIgnition_status() { return ignition_status; }
    public int getConnection() { return connection; }
    public int getDefence() { return defence; }
    public int getApp_renewal_enabled() { return app_renewal_enabled; }
    public boolean isIn_yard() { return in_yard; }
    public Sensors getSensors() { return sensors; }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags are ignored, and the whole object goes out as one JSON string.
        dest.writeString(new Gson().toJson(this));
    }

    /**
     * Android looks for this static CREATOR field to rebuild parcelled vehicles. It must read
     * exactly what writeToParcel writes: one string.
     */
    public static final Creator<Vehicle> CREATOR = new Creator<Vehicle>() {
        @Override
        public Vehicle createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), Vehicle.class);
        }

        @Override
        public Vehicle[] newArray(int size) {
            // Used when Android unparcels arrays of vehicles.
            return new Vehicle[size];
        }
    };
}
