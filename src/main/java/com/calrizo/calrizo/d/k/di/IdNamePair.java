/*
 * Pairs a possibly null integer id with a name; only the name has a getter.
 */
package com.calrizo.calrizo.d.k.di;

public class IdNamePair {

    private Integer id;
    private String name;

    public IdNamePair(Integer id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
