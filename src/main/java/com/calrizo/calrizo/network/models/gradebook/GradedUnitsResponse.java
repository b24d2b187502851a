/*
 * Gson model read from JSON by the keys in the SerializedName annotations; an absent number stays
 * 0 and an absent name stays null.
 */
package com.calrizo.calrizo.network.models.gradebook;

import com.google.gson.annotations.SerializedName;

/**
 * One graded unit of a module: its name, its place in the order and its weight in percent.
 */
public class GradedUnitsResponse {

    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    /**
     * The sequence value gives the units their order; this class does not sort them itself.
     */
    @SerializedName("sequence")
    private int sequence;
    @SerializedName("weight")
    private int weight;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getSequence() {
        return sequence;
    }

    public int getWeight() {
        return weight;
    }
}
