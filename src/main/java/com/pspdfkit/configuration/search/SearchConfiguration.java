/*
 * An immutable pair of search settings that can travel through a Parcel. Equality and hashing
 * compare both ints.
 */
package com.pspdfkit.configuration.search;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * How text search behaves: the snippet length shown for a result, and the minimum query length.
 */
public final class SearchConfiguration implements Parcelable {
    private final int snippetLength;
    private final int startSearchChars;

    public SearchConfiguration(int snippetLength, int startSearchChars) {
        this.snippetLength = snippetLength;
        this.startSearchChars = startSearchChars;
    }

    /**
     * Reads the ints in the order writeToParcel writes them, snippet length first. Changing one
     * order without the other swaps the two values.
     */
    protected SearchConfiguration(Parcel in) {
        snippetLength = in.readInt();
        startSearchChars = in.readInt();
    }

    public int getSnippetLength() {
        return snippetLength;
    }

    public int getStartSearchChars() {
        return startSearchChars;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SearchConfiguration)) return false;
        SearchConfiguration that = (SearchConfiguration) o;
        return snippetLength == that.snippetLength && startSearchChars == that.startSearchChars;
    }

    @Override
    public int hashCode() {
        // Example: snippet length 80 and 2 start characters hash to 31 * 80 + 2 = 2482.
        return 31 * snippetLength + startSearchChars;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(snippetLength);
        dest.writeInt(startSearchChars);
    }

    /**
     * Android uses this creator to rebuild instances from a Parcel through the protected
     * constructor.
     */
    public static final Creator<SearchConfiguration> CREATOR = new Creator<SearchConfiguration>() {
        @Override
        public SearchConfiguration createFromParcel(Parcel source) {
            return new SearchConfiguration(source);
        }

        @Override
        public SearchConfiguration[] newArray(int size) {
            return new SearchConfiguration[size];
        }
    };
}
