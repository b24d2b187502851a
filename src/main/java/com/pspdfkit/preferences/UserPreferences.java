/*
 * Reads saved viewer choices from one private SharedPreferences file: a toolbar's position under a
 * key built from its id, and the tool-use order from a single comma-separated string. Both readers
 * tolerate stale data. They fall back to a default, or skip an entry, when a stored name no longer
 * matches an enum constant.
 */
package com.pspdfkit.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.pspdfkit.ui.specialmode.controller.AnnotationTool;
import com.pspdfkit.ui.specialmode.controller.CreatorListener;
import com.pspdfkit.ui.toolbar.ContextualToolbar;
import com.pspdfkit.ui.toolbar.ToolbarCoordinatorLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The viewer's stored user choices: where each contextual toolbar was placed, and the order in
 * which annotation tools were last used.
 */
public final class UserPreferences {

    private static final String PREFERENCES_NAME = "PSPDFKit.UserPreferences";
    private static final String KEY_TOOLBAR_POSITION = "toolbar_position_";
    private static final String KEY_TOOL_PRIORITY = "annotation_tool_priority";

    @NonNull private final SharedPreferences preferences;

    private UserPreferences(@NonNull Context context) {
        // Every instance opens the same named file from the application context, so separate
        // instances read the same values and none holds on to the passed-in context.
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    @NonNull
    public static UserPreferences get(@NonNull Context context) {
        // Builds a fresh instance on every call; nothing is cached here.
        return new UserPreferences(context);
    }

    /** The stored position of the given toolbar (by its id), or the given default. */
    @NonNull
    public ToolbarCoordinatorLayout.LayoutParams.Position getToolbarPosition(@NonNull ContextualToolbar toolbar,
                                                                             @NonNull ToolbarCoordinatorLayout.LayoutParams.Position defaultPosition) {
        // The key is the prefix plus the toolbar's id, e.g. toolbar_position_42 for id 42; the
        // null default tells a missing key apart from a stored name.
        String stored = preferences.getString(KEY_TOOLBAR_POSITION + toolbar.getId(), null);
        if (stored == null) {
            return defaultPosition;
        }
        try {
            // valueOf throws IllegalArgumentException when the stored text matches no Position
            // constant, and that is caught to return the default instead.
            return ToolbarCoordinatorLayout.LayoutParams.Position.valueOf(stored);
        } catch (IllegalArgumentException e) {
            return defaultPosition;
        }
    }

    /**
     * The annotation tools in the order they were last used, most recent first; stored as
     * "TOOL:variant" entries separated by commas.
     */
    @NonNull
    public List<Pair<AnnotationTool, CreatorListener>> getToolPriority() {
        List<Pair<AnnotationTool, CreatorListener>> priority = new ArrayList<>();
        String stored = preferences.getString(KEY_TOOL_PRIORITY, "");
        // With nothing stored, split yields one empty entry, which is skipped, so the list comes
        // back empty.
        for (String entry : stored.split(",")) {
            if (entry.isEmpty()) {
                continue;
            }
            // Limit 2 splits only at the first colon: "A:b:c" gives tool name A and variant "b:c".
            // An entry with no colon gives one part, and a missing or empty variant takes
            // CreatorListener.defaultVariant().
            String[] parts = entry.split(":", 2);
            try {
                AnnotationTool tool = AnnotationTool.valueOf(parts[0]);
                CreatorListener variant = parts.length > 1 && !parts[1].isEmpty()
                        ? CreatorListener.fromName(parts[1]) : CreatorListener.defaultVariant();
                priority.add(new Pair<>(tool, variant));
            } catch (IllegalArgumentException ignored) {
                // Entries of tools this version does not know are skipped.
            }
        }
        return priority;
    }
}
