/*
 * Value holder for the participant search: an index and a query, with the query starting as an
 * empty string.
 */
package com.calrizo.calrizo.ui.participants.viewmodel;

public class SearchState {
    private int index;
    private String query;

    public SearchState(int index) {
        this.index = index;
        query = "";
    }

    public int getIndex() {

        return index;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public SearchState() {
        // The default state uses index -1.
        index = -1;
        query = "";
    }
}
