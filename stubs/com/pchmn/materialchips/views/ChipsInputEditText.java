// Stand-in for MaterialChipsInput's ChipsInputEditText (the library is not served by Maven Central).
package com.pchmn.materialchips.views;

import android.content.Context;
import android.widget.EditText;

public class ChipsInputEditText extends EditText {

    public ChipsInputEditText(Context context) {
        super(context);
    }
}
