/*
 * Builds six ready-made lists of MenuGroup entries once, in a static initializer; they decide
 * which annotation creation tool ids share one toolbar entry and which stand alone. Each sizeN
 * list holds exactly N top-level entries, and fullPresets holds 26 single-tool entries. Across all
 * six lists the same 26 leaf ids appear exactly once, so the presets differ only in how tools are
 * grouped, never in which tools exist. Preset providers hand these lists out directly, so any
 * change made to one is seen by every later caller.
 */
package com.pspdfkit.ui.toolbar.grouping;

import com.pspdfkit.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Presets collection for annotation creation toolbar items.
 */
public class ToolbarPresets {

    // General toolbar presets.
    public static final List<MenuGroup> size4Presets = new ArrayList<>(4);
    /**
     * Ends up with five top-level entries and is used for exactly 5 items. Each capacity argument
     * here only presizes the ArrayList and puts no limit on it.
     */
    public static final List<MenuGroup> size5Presets = new ArrayList<>(5);
    /**
     * Six entries, used for both 6 and 7 items, so a 7-item toolbar gets one entry fewer than its
     * count.
     */
    public static final List<MenuGroup> size6Presets = new ArrayList<>(6);
    /**
     * Eight entries, used for 8 and 9 items. From this size on, the eraser, undo and redo each
     * stand alone instead of sitting in groups.
     */
    public static final List<MenuGroup> size8Presets = new ArrayList<>(8);
    /**
     * Ten entries, used from 10 items up to one less than the toolbar size.
     */
    public static final List<MenuGroup> size10Presets = new ArrayList<>(10);
    /**
     * Ends up with 26 single-tool entries, more than the initial capacity of 20, which works
     * because ArrayList grows on demand.
     */
    public static final List<MenuGroup> fullPresets = new ArrayList<>(20);

    static {
        // Preset for 4 items.
        size4Presets.add(new MenuGroup(R.id.pspdf__annotation_creation_toolbar_item_markup,
                new int[]{
                        R.id.pspdf__annotation_creation_toolbar_item_highlight,
                        R.id.pspdf__annotation_creation_toolbar_item_squiggly,
                        R.id.pspdf__annotation_creation_toolbar_item_strikeout,
                        R.id.pspdf__annotation_creation_toolbar_item_underline,
                        R.id.pspdf__annotation_creation_toolbar_item_redaction,
                        R.id.pspdf__annotation_creation_toolbar_item_note,
                        R.id.pspdf__annotation_creation_toolbar_item_freetext,
                        R.id.pspdf__annotation_creation_toolbar_item_freetext_callout,
                        R.id.pspdf__annotation_creation_toolbar_item_signature,
                        R.id.pspdf__annotation_creation_toolbar_item_image,
                        R.id.pspdf__annotation_creation_toolbar_item_stamp,
                        R.id.pspdf__annotation_creation_toolbar_item_camera,
                        R.id.pspdf__annotation_creation_toolbar_item_sound
                }));
        // The drawing group for four slots holds the nine ink and shape tools plus the eraser. The
        // eraser only gets an entry of its own from size8Presets onward.
        size4Presets.add(new MenuGroup(R.id.pspdf__annotation_creation_toolbar_item_drawing,
                new int[]{
                        R.id.pspdf__annotation_creation_toolbar_item_ink_pen,
                        R.id.pspdf__annotation_creation_toolbar_item_ink_highlighter,
                        R.id.pspdf__annotation_creation_toolbar_item_magic_ink,
                        R.id.pspdf__annotation_creation_toolbar_item_line,
                        R.id.pspdf__annotation_creation_toolbar_item_line_arrow,
                        R.id.pspdf__annotation_creation_toolbar_item_square,
                        R.id.pspdf__annotation_creation_toolbar_item_circle,
                        R.id.pspdf__annotation_creation_toolbar_item_polygon,
                        R.id.pspdf__annotation_creation_toolbar_item_polyline,
                        R.id.pspdf__annotation_creation_toolbar_item_eraser
                }));
        // The picker is built with the single-id constructor in every preset and never has child
        // ids.
        size4Presets.add(new MenuGroup(R.id.pspdf__annotation_creation_toolbar_item_picker));
        // Undo/redo group substitutes two items here.
        size4Presets.add(new MenuGroup(R.id.pspdf__annotation_creation_toolbar_item_undo_redo,
                new int[]{
                        R.id.pspdf__annotation_creation_toolbar_item_undo,
                        R.id.pspdf__annotation_creation_toolbar_item_redo
                }));

        // Preset for 5 items.
        size5Presets.add(new MenuGroup(R.id.pspdf__annotation_creation_toolbar_item_markup,
                new int[]{
                        R.id.pspdf__annotation_creation_toolbar_item_highlight,
                        R.id.pspdf__annotation_creation_toolbar_item_squiggly,
                        R.id.pspdf__annotation_creation_toolbar_item_strikeout,
                        R.id.pspdf__annotation_creation_toolbar_item_underline,
                        R.id.pspdf__annotation_creation_toolbar_item_redaction
                }));
        // With five slots, the eight writing and media ids that size4Presets kept under markup
        // move into this writing group. That leaves markup with the four text markup tools and
        // redaction.
        size5Presets.add(new MenuGroup(R.id.pspdf__annotation_creation_toolbar_item_writing,
                new int[]{
                        R.id.pspdf__annotation_creation_toolbar_item_note,
                        R.id.pspdf__annotation_creation_toolbar_item_freetext,
                        R.id.pspdf__annotation_creation_toolbar_item_freetext_callout,
                        R.id.pspdf__annotation_creation_toolbar_item_signature,
                        R.id.pspdf__annotation_creation_toolbar_item_image,
                        R.id.pspdf__annotation_creation_toolbar_item_stamp,
                        R.id.pspdf__annotation_creation_toolbar_item_camera,
                        R.id.pspdf__annotation_creation_toolbar_item_sound
                }));
        // This has the same ten drawing ids as in size4Presets, eraser included.
        size5Presets.add(new MenuGroup(R.id.pspdf__annotation_creation_toolbar_item_drawing,
                new int[]{
                        R.id.pspdf__annotation_creation_toolbar_item_ink_pen,
                        R.id.pspdf__annotation_creation_toolbar_item_ink_highlighter,
                        R.id.pspdf__annotation_creation_toolbar_item_magic_ink,
                        R.id.pspdf__annotation_creation_toolbar_item_line,
                        R.id.pspdf__annotation_creation_toolbar_item_line_arrow,
                        R.id.pspdf__annotation_creation_toolbar_item_square,
                        R.id.pspdf__annotation_creation_toolbar_item_circle,
                        R.id.pspdf__annotation_creation_toolbar_item_polygon,
                        R.id.pspdf__annotation_creation_toolbar_item_polyline,
                        R.id.pspdf__annotation_creation_toolbar_item_eraser
                }));

        // The picker and the undo/redo pair stay as the last two entries in the 4, 5 and 6 slot
        // presets.
        size5Presets.add(new MenuGroup(R.id.pspdf__annotation_creation_toolbar_item_picker));
        // Undo/redo group substitutes two items here.
        size5Presets.add(new MenuGroup(R.id.pspdf__annotation_creation_toolbar_item_undo_redo,
                new int[]{
                        R.id.pspdf__annotation_creation_toolbar_item_undo,
                        R.id.pspdf__annotation_creation_toolbar_item_redo
                }));

        // Preset for 6 Items
        // Markup items
        size6Presets.add(new MenuGroup(R.id.pspdf__annotation_creation_toolbar_item_markup,
                new int[]{
                        R.id.pspdf__annotation_creation_toolbar_item_highlight,
                        R.id.pspdf__annotation_creation_toolbar_item_squiggly,
                        R.id.pspdf__annotation_creation_toolbar_item_strikeout,
                        R.id.pspdf__annotation_creation_toolbar_item_underline,
                        R.id.pspdf__annotation_creation_toolbar_item_redaction
                }));
        // With six slots, writing shrinks to its four text and signature tools. Image, stamp,
        // camera and sound go to the multimedia group added below.
        size6Presets.add(new MenuGroup(R.id.pspdf__annotation_creation_toolbar_item_writing,
                new int[]{
                        R.id.pspdf__annotation_creation_toolbar_item_note,
                        R.id.pspdf__annotation_creation_toolbar_item_freetext,
                        R.id.pspdf__annotation_creation_toolbar_item_freetext_callout,
                        R.id.pspdf__annotation_creation_toolbar_item_signature
                }));
        // The drawing group still has all ten ids including the eraser, as in the smaller presets.
        size6Presets.add(new MenuGroup(R.id.pspdf__annotation_creation_toolbar_item_drawing,
                new int[]{
                        R.id.pspdf__annotation_creation_toolbar_item_ink_pen,
                        R.id.pspdf__annotation_creation_toolbar_item_ink_highlighter,
                        R.id.pspdf__annotation_creation_toolbar_item_magic_ink,
                        R.id.pspdf__annotation_creation_toolbar_item_line,
                        R.id.pspdf__annotation_creation_toolbar_item_line_arrow,
                        R.id.pspdf__annotation_creation_toolbar_item_square,
                        R.id.pspdf__annotation_creation_toolbar_item_circle,
                        R.id.pspdf__annotation_creation_toolbar_item_polygon,
                        R.id.pspdf__annotation_creation_toolbar_item_polyline,
                        R.id.pspdf__annotation_creation_toolbar_item_eraser
                }));
        // The multimedia group appears in size6, size8 and size10 with the same four ids in the
        // same order.
        size6Presets.add(new MenuGroup(R.id.pspdf__annotation_creation_toolbar_item_multimedia,
                new int[]{
                        R.id.pspdf__annotation_creation_toolbar_item_image,
                        R.id.pspdf__annotation_creation_toolbar_item_stamp,
                        R.id.pspdf__annotation_creation_toolbar_item_camera,
                        R.id.pspdf__annotation_creation_toolbar_item_sound
                }));
        // The picker stands alone here as in every preset.
        size6Presets.add(new MenuGroup(
                R.id.pspdf__annotation_creation_toolbar_item_picker));
        // Six slots is the largest preset in which undo and redo share one entry.
        size6Presets.add(new MenuGroup(R.id.pspdf__annotation_creation_toolbar_item_undo_redo,
                new int[]{
                        R.id.pspdf__annotation_creation_toolbar_item_undo,
                        R.id.pspdf__annotation_creation_toolbar_item_redo
                }));

        // Preset for 8 Items
        size8Presets.add(new MenuGroup(R.id.pspdf__annotation_creation_toolbar_item_markup,
                new int[]{
                        R.id.pspdf__annotation_creation_toolbar_item_highlight,
                        R.id.pspdf__annotation_creation_toolbar_item_squiggly,
                        R.id.pspdf__annotation_creation_toolbar_item_strikeout,
                        R.id.pspdf__annotation_creation_toolbar_item_underline,
                        R.id.pspdf__annotation_creation_toolbar_item_redaction
                }));
        // The writing group is unchanged from size6Presets.
        size8Presets.add(new MenuGroup(R.id.pspdf__annotation_creation_toolbar_item_writing,
                new int[]{
                        R.id.pspdf__annotation_creation_toolbar_item_note,
                        R.id.pspdf__annotation_creation_toolbar_item_freetext,
                        R.id.pspdf__annotation_creation_toolbar_item_freetext_callout,
                        R.id.pspdf__annotation_creation_toolbar_item_signature
                }));
        // The drawing group drops the eraser and has nine ids, because the eraser becomes a
        // standalone entry below.
        size8Presets.add(new MenuGroup(R.id.pspdf__annotation_creation_toolbar_item_drawing,
                new int[]{
                        R.id.pspdf__annotation_creation_toolbar_item_ink_pen,
                        R.id.pspdf__annotation_creation_toolbar_item_ink_highlighter,
                        R.id.pspdf__annotation_creation_toolbar_item_magic_ink,
                        R.id.pspdf__annotation_creation_toolbar_item_line,
                        R.id.pspdf__annotation_creation_toolbar_item_line_arrow,
                        R.id.pspdf__annotation_creation_toolbar_item_square,
                        R.id.pspdf__annotation_creation_toolbar_item_circle,
                        R.id.pspdf__annotation_creation_toolbar_item_polygon,
                        R.id.pspdf__annotation_creation_toolbar_item_polyline
                }));
        // The multimedia group is identical to the one in size6Presets.
        size8Presets.add(new MenuGroup(R.id.pspdf__annotation_creation_toolbar_item_multimedia,
                new int[]{
                        R.id.pspdf__annotation_creation_toolbar_item_image,
                        R.id.pspdf__annotation_creation_toolbar_item_stamp,
                        R.id.pspdf__annotation_creation_toolbar_item_camera,
                        R.id.pspdf__annotation_creation_toolbar_item_sound
                }));
        // The eraser now stands alone, taken out of the drawing group.
        size8Presets.add(new MenuGroup(R.id.pspdf__annotation_creation_toolbar_item_eraser));
        // The picker stays between the eraser and the undo entry.
        size8Presets.add(new MenuGroup(
                R.id.pspdf__annotation_creation_toolbar_item_picker));
        // Undo and redo split into two entries. Together with the standalone eraser this turns the
        // six entries of size6Presets into 6 + 1 + 1 = 8.
        size8Presets.add(new MenuGroup(R.id.pspdf__annotation_creation_toolbar_item_undo));
        size8Presets.add(new MenuGroup(R.id.pspdf__annotation_creation_toolbar_item_redo));


        // Preset for 10 Items
        size10Presets.add(new MenuGroup(R.id.pspdf__annotation_creation_toolbar_item_markup,
                new int[]{
                        R.id.pspdf__annotation_creation_toolbar_item_highlight,
                        R.id.pspdf__annotation_creation_toolbar_item_squiggly,
                        R.id.pspdf__annotation_creation_toolbar_item_strikeout,
                        R.id.pspdf__annotation_creation_toolbar_item_underline,
                        R.id.pspdf__annotation_creation_toolbar_item_redaction,
                        R.id.pspdf__annotation_creation_toolbar_item_freetext_callout
                }));
        // The writing group is dissolved here: note, freetext and signature get their own entries.
        // Freetext_callout moved into the markup group above, which now has six ids. Replacing one
        // group with three entries gives 8 minus 1 plus 3 = 10.
        size10Presets.add(new MenuGroup(R.id.pspdf__annotation_creation_toolbar_item_note));
        size10Presets.add(new MenuGroup(R.id.pspdf__annotation_creation_toolbar_item_freetext));
        size10Presets.add(new MenuGroup(R.id.pspdf__annotation_creation_toolbar_item_signature));
        // The drawing group has the same nine ids as in size8Presets, without the eraser.
        size10Presets.add(new MenuGroup(R.id.pspdf__annotation_creation_toolbar_item_drawing,
                new int[]{
                        R.id.pspdf__annotation_creation_toolbar_item_ink_pen,
                        R.id.pspdf__annotation_creation_toolbar_item_ink_highlighter,
                        R.id.pspdf__annotation_creation_toolbar_item_magic_ink,
                        R.id.pspdf__annotation_creation_toolbar_item_line,
                        R.id.pspdf__annotation_creation_toolbar_item_line_arrow,
                        R.id.pspdf__annotation_creation_toolbar_item_square,
                        R.id.pspdf__annotation_creation_toolbar_item_circle,
                        R.id.pspdf__annotation_creation_toolbar_item_polygon,
                        R.id.pspdf__annotation_creation_toolbar_item_polyline
                }));
        // The multimedia group is unchanged, with the same four ids.
        size10Presets.add(new MenuGroup(R.id.pspdf__annotation_creation_toolbar_item_multimedia,
                new int[]{
                        R.id.pspdf__annotation_creation_toolbar_item_image,
                        R.id.pspdf__annotation_creation_toolbar_item_stamp,
                        R.id.pspdf__annotation_creation_toolbar_item_camera,
                        R.id.pspdf__annotation_creation_toolbar_item_sound
                }));
        // The last four entries match size8Presets: eraser, picker, undo, redo.
        size10Presets.add(new MenuGroup(R.id.pspdf__annotation_creation_toolbar_item_eraser));
        size10Presets.add(new MenuGroup(
                R.id.pspdf__annotation_creation_toolbar_item_picker));
        size10Presets.add(new MenuGroup(R.id.pspdf__annotation_creation_toolbar_item_undo));
        size10Presets.add(new MenuGroup(R.id.pspdf__annotation_creation_toolbar_item_redo));

        // Preset with all items ungrouped.
        fullPresets.add(new MenuGroup(R.id.pspdf__annotation_creation_toolbar_item_highlight));
        // Single entries keep the order the tools have inside the grouped presets: the markup
        // tools, then writing, drawing and multimedia, then eraser, picker, undo and redo.
        fullPresets.add(new MenuGroup(R.id.pspdf__annotation_creation_toolbar_item_squiggly));
        fullPresets.add(new MenuGroup(R.id.pspdf__annotation_creation_toolbar_item_strikeout));
        fullPresets.add(new MenuGroup(R.id.pspdf__annotation_creation_toolbar_item_underline));
        fullPresets.add(new MenuGroup(R.id.pspdf__annotation_creation_toolbar_item_redaction));
        // These are the writing tools, freetext_callout among them, each on its own.
        fullPresets.add(new MenuGroup(R.id.pspdf__annotation_creation_toolbar_item_note));
        fullPresets.add(new MenuGroup(R.id.pspdf__annotation_creation_toolbar_item_freetext));
        fullPresets.add(new MenuGroup(R.id.pspdf__annotation_creation_toolbar_item_freetext_callout));
        fullPresets.add(new MenuGroup(R.id.pspdf__annotation_creation_toolbar_item_signature));
        // These are the nine drawing tools; the eraser follows after the multimedia tools.
        fullPresets.add(new MenuGroup(R.id.pspdf__annotation_creation_toolbar_item_ink_pen));
        fullPresets.add(new MenuGroup(R.id.pspdf__annotation_creation_toolbar_item_ink_highlighter));
        fullPresets.add(new MenuGroup(R.id.pspdf__annotation_creation_toolbar_item_magic_ink));
        fullPresets.add(new MenuGroup(R.id.pspdf__annotation_creation_toolbar_item_line));
        fullPresets.add(new MenuGroup(R.id.pspdf__annotation_creation_toolbar_item_line_arrow));
        fullPresets.add(new MenuGroup(R.id.pspdf__annotation_creation_toolbar_item_square));
        fullPresets.add(new MenuGroup(R.id.pspdf__annotation_creation_toolbar_item_circle));
        fullPresets.add(new MenuGroup(R.id.pspdf__annotation_creation_toolbar_item_polygon));
        fullPresets.add(new MenuGroup(R.id.pspdf__annotation_creation_toolbar_item_polyline));
        // These are the four multimedia tools, in the same order as the multimedia group.
        fullPresets.add(new MenuGroup(R.id.pspdf__annotation_creation_toolbar_item_image));
        fullPresets.add(new MenuGroup(R.id.pspdf__annotation_creation_toolbar_item_stamp));
        fullPresets.add(new MenuGroup(R.id.pspdf__annotation_creation_toolbar_item_camera));
        fullPresets.add(new MenuGroup(R.id.pspdf__annotation_creation_toolbar_item_sound));
        // The eraser comes after all the tools, as in size8Presets and size10Presets.
        fullPresets.add(new MenuGroup(R.id.pspdf__annotation_creation_toolbar_item_eraser));
        fullPresets.add(new MenuGroup(
                R.id.pspdf__annotation_creation_toolbar_item_picker));
        // Undo and redo close the list as separate entries, as in the 8 and 10 slot presets.
        fullPresets.add(new MenuGroup(R.id.pspdf__annotation_creation_toolbar_item_undo));
        fullPresets.add(new MenuGroup(R.id.pspdf__annotation_creation_toolbar_item_redo));

    }

}
