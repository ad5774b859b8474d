package com.fleethunt.model;

/**
 * One day's figures for a vehicle, in the order of the analytics report rows.
 */
public class Analytics {
    String moving_time, distance_travelled, max_speed, avg_speed, idle_time, stoppage_time;

    public String getFigure(int index) {
        String[] figures = {moving_time, distance_travelled, max_speed, avg_speed, idle_time, stoppage_time};
        return figures[index];
    }
}
