/*
 * Stand-in for the Baidu location SDK (not served by any registry): a point of interest near
 * the location. The stand-in reports none.
 */
package com.baidu.location;

public class Poi {
    private String id;
    private String name;
    private double rank;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getRank() {
        return rank;
    }
}
