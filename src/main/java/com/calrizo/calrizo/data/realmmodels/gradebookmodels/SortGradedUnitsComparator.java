/*
 * Orders graded units by ascending sequence, placing null entries after all non-null ones and
 * treating two nulls as equal; for sequences 4 and 2 the unit with 2 comes first.
 */
package com.calrizo.calrizo.data.realmmodels.gradebookmodels;

import java.util.Comparator;

public class SortGradedUnitsComparator implements Comparator<GradeUnitModelDb> {

    @Override
    public int compare(GradeUnitModelDb g1, GradeUnitModelDb g2) {
        if (g1 != null && g2 != null) {
            return Integer.compare(g1.getSequence(), g2.getSequence());
        } else if (g1 != null) {
            return -1;
        } else if (g2 != null) {
            return 1;
        } else {
            return 0;
        }
    }
}
