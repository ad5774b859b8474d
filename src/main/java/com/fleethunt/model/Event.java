package com.fleethunt.model;

/**
 * An event on a day's route, such as a stop.
 */
public class Event {
    String event, stop_start, stop_end, stop_duration, address;

    public String getEvent() { return event; }
    public String getStop_start() { return stop_start; }
    public String getStop_end() { return stop_end; }
    public String getStop_duration() { return stop_duration; }
    public String getAddress() { return address; }
}
