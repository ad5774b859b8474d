package com.fleethunt.model;

/**
 * One row of the analytics report: its type and label.
 */
public class Report {
    int type;
    String name;

    public Report(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public String getName() { return name; }
}
