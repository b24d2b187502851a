/*
 * Presents a map of multi-valued fields as a flat String-to-String map, rebuilding its entry set
 * from the backing map on every call.
 */
package com.calrizo.calrizo.community.usecase.members;

import java.util.AbstractMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Filter fields of the community's advanced search, sent as a query map. Each key holds a list of
 * values; the map's entries repeat the key once per value, so "filter[jobs][]" with two jobs
 * becomes two query parameters.
 */
public class AdvancedSearchQuery extends AbstractMap<String, String> {

    private final Map<String, List<String>> fields;

    public AdvancedSearchQuery(Map<String, List<String>> fields) {
        // The caller's map is kept rather than copied, so put writes into it.
        this.fields = fields;
    }

    public void put(String key, List<String> values) {
        fields.put(key, values);
    }

    @Override
    public Set<Entry<String, String>> entrySet() {
        // LinkedHashSet keeps key and value order, but equal pairs merge: ["a","a","b"] under one
        // key yields two entries. The inherited size() and get() work from this set.
        Set<Entry<String, String>> entries = new LinkedHashSet<>();
        for (Entry<String, List<String>> field : fields.entrySet()) {
            // A null list is skipped and an empty list adds nothing, so neither key appears in the
            // entries.
            if (field.getValue() == null) continue;
            for (String value : field.getValue()) {
                entries.add(new SimpleImmutableEntry<>(field.getKey(), value));
            }
        }
        return entries;
    }
}
