// Stand-in for MaterialChipsInput's ChipsInput (the library is not served by Maven Central): a scrolling
// frame that holds the text field new chips are typed into. Only what the app calls.
package com.pchmn.materialchips;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.pchmn.materialchips.views.ChipsInputEditText;

public class ChipsInput extends ScrollView {
    private final ChipsInputEditText editText;

    public ChipsInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new ChipsInputEditText(context);
        // The only child is the text field: unlike the library's ChipsInput, this stub lays out no
        // chips.
        addView(editText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public ChipsInputEditText getEditText() {
        return editText;
    }
}
