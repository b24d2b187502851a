/*
 * FilterSelection holds five slots, one for each FilterGroup subclass (id, basic, extra, id-list,
 * other). Methods that take a group pick the slot by the argument's runtime type and ignore its
 * contents, so fresh empty instances work as lookup keys. A plain FilterGroup matches no slot. The
 * tests cover counting, replacing a slot, copy keeping only checked filters, assignFrom checking
 * by name, resets that uncheck in place, key lists, and a parcel round trip that drops checked
 * state.
 */
package com.calrizo.calrizo.ui.community.filter.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.calrizo.calrizo.network.models.FilterModelResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Rules of the community filter selection: routing by group type, copy, assign, count, reset, keys, parcel. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FilterSelectionTest {

    /**
     * The arguments are the filter id, its display name, and whether it starts checked.
     */
    private static FilterModelResponse f(int id, String name, boolean checked) {
        return new FilterModelResponse(id, name, checked);
    }

    /**
     * Returns a mutable ArrayList rather than the fixed-size Arrays.asList view.
     */
    private static List<FilterModelResponse> list(FilterModelResponse... filters) {
        return new ArrayList<>(Arrays.asList(filters));
    }

    /**
     * The constructor order is id, basic, extra, id-list, other. Each group has exactly one
     * checked filter except other, which has none.
     */
    private static FilterSelection selection() {
        return new FilterSelection(
                list(f(1, "Zurich", true), f(2, "Bern", false)),
                list(f(3, "Teacher", false), f(4, "Student", true)),
                list(f(5, "Alumni", true)),
                list(f(6, "Class A", false), f(7, "Class B", true)),
                list(f(8, "Other", false)));
    }

    @Test
    public void groupsAreRoutedByTypeAndPlainGroupHasNoSlot() {
        FilterSelection s = selection();
        assertEquals(1, s.countChecked(new IdFilterGroup()));
        assertEquals(1, s.countChecked(new BasicFilterGroup()));
        assertEquals(1, s.countChecked(new ExtraFilterGroup()));
        assertEquals(1, s.countChecked(new IdListFilterGroup()));
        // Other has filters, but none of them is checked.
        assertEquals(0, s.countChecked(new OtherFilterGroup()));
        // A plain FilterGroup gives 0 even though its own filter is checked; it has no slot, and
        // only the argument's type counts.
        assertEquals(0, s.countChecked(new FilterGroup(list(f(9, "x", true)))));

        IdListFilterGroup replacement = new IdListFilterGroup(list(f(10, "C", true), f(11, "D", true)));
        // Replaces the id-list slot with this exact instance; the plain FilterGroup on the next
        // line matches no slot and changes nothing.
        s.setGroupFor(replacement);
        s.setGroupFor(new FilterGroup(list(f(12, "ignored", true))));
        // assertSame: the slot stores the given instance by reference, and the lookup finds it by
        // type alone.
        assertSame(replacement, s.getGroupFor(new IdListFilterGroup()));
        // Both replacement filters are checked, so the count goes from 1 to 2.
        assertEquals(2, s.countChecked(new IdListFilterGroup()));
    }

    @Test
    public void copyKeepsOnlyCheckedFiltersOfEachGroup() {
        FilterSelection copy = selection().copy();
        // Id and id-list keys are the filter ids written as strings; basic, extra and other keys
        // are the names.
        assertEquals(Arrays.asList("1"), copy.getIdKeys());
        assertEquals(Arrays.asList("Student"), copy.getBasicKeys());
        assertEquals(Arrays.asList("Alumni"), copy.getExtraKeys());
        assertEquals(Arrays.asList("7"), copy.getIdListKeys());
        // Other had no checked filter, so its copy is empty.
        assertTrue(copy.getOtherKeys().isEmpty());
        // the copy's groups keep their types, so routing still works on them
        assertTrue(copy.getIdGroup() instanceof IdFilterGroup);
        // The copy's own group instance routes by type just as a fresh instance does.
        assertEquals(1, copy.countChecked(copy.getIdListGroup()));
    }

    @Test
    public void assignFromChecksByNameAndNeverClears() {
        FilterSelection target = selection();
        FilterSelection source = new FilterSelection(
                list(f(99, "Bern", false)),          // name match, other id: still checked
                list(),                               // empty group leaves target untouched
                list(f(5, "Unknown", true)),          // no name match
                list(f(6, "Class A", false)),
                list(f(8, "Other", true)));
        // assignFrom returns the target itself, so calls can be chained.
        assertSame(target, target.assignFrom(source));
        // Zurich stays checked and Bern becomes checked, making 2. No existing check is ever
        // cleared.
        assertEquals(2, target.countChecked(new IdFilterGroup()));
        assertEquals(1, target.countChecked(new BasicFilterGroup()));
        // The extra group has no name match, so Alumni stays checked and the count stays 1.
        assertEquals(1, target.countChecked(new ExtraFilterGroup()));
        assertEquals(2, target.countChecked(new IdListFilterGroup()));
        assertEquals(1, target.countChecked(new OtherFilterGroup()));
    }

    @Test
    public void resetGroupForAndResetAllUncheckInPlace() {
        FilterSelection s = selection();
        // The list reference is kept so the test can show that resetting works on the same list.
        List<FilterModelResponse> basic = s.getBasicGroup().getFilters();
        s.resetGroupFor(new BasicFilterGroup());
        assertEquals(0, s.countChecked(new BasicFilterGroup()));
        assertEquals(1, s.countChecked(new IdFilterGroup()));
        // The reset unchecks filters inside the existing list; it does not replace the list or
        // remove its entries.
        assertSame(basic, s.getBasicGroup().getFilters());
        assertEquals(2, basic.size());

        s.resetAll();
        for (FilterGroup g : Arrays.<FilterGroup>asList(new IdFilterGroup(), new BasicFilterGroup(),
                new ExtraFilterGroup(), new IdListFilterGroup(), new OtherFilterGroup())) {
            assertEquals(0, s.countChecked(g));
        }
        // After resetAll the id keys still list 1 and 2, so on a full selection the key lists
        // include unchecked filters; only copy drops them.
        assertEquals(Arrays.asList("1", "2"), s.getIdKeys());
    }

    @Test
    public void parcelKeepsGroupTypesAndFiltersButNotCheckedState() {
        Parcel parcel = Parcel.obtain();
        selection().writeToParcel(parcel, 0);
        // The position must be rewound to 0 before reading, or createFromParcel would start
        // reading at the end of the data.
        parcel.setDataPosition(0);
        FilterSelection back = FilterSelection.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertTrue(back.getIdGroup() instanceof IdFilterGroup);
        assertTrue(back.getBasicGroup() instanceof BasicFilterGroup);
        assertTrue(back.getExtraGroup() instanceof ExtraFilterGroup);
        assertTrue(back.getIdListGroup() instanceof IdListFilterGroup);
        assertTrue(back.getOtherGroup() instanceof OtherFilterGroup);
        // Every filter comes back, both checked and unchecked ones, in its original order.
        assertEquals(Arrays.asList("1", "2"), back.getIdKeys());
        assertEquals(Arrays.asList("Teacher", "Student"), back.getBasicKeys());
        assertEquals(Arrays.asList("6", "7"), back.getIdListKeys());
        assertEquals(Arrays.asList("Other"), back.getOtherKeys());
        // Student was checked before writing; after the round trip it is unchecked, so checked
        // state does not survive the parcel.
        assertFalse(back.getBasicGroup().getFilters().get(1).isChecked());
    }
}
