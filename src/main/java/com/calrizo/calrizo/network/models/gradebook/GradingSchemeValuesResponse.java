/*
 * Package-private model of one grading-scheme value, pairing the id that grades refer to with the
 * text shown for it.
 */
package com.calrizo.calrizo.network.models.gradebook;

import com.google.gson.annotations.SerializedName;

class GradingSchemeValuesResponse {
    @SerializedName("id")
    private int id;
    @SerializedName("display_value")
    private String displayValue;

    String getDisplayValue() {
        return displayValue;
    }

    int getId() {
        return id;
    }
}
