/*
 * Gson target for the page count and the total result count; both default to 0 when their keys are
 * missing.
 */
package com.calrizo.calrizo.network.models;

import com.google.gson.annotations.SerializedName;

public class Pagination {
    @SerializedName("number_of_pages")
    private int numberOfPages;
    @SerializedName("number_of_results")
    private int numberOfResults;

    public int getNumberOfPages() {
        return numberOfPages;
    }

    public int getNumberOfResults() {
        return numberOfResults;
    }
}
