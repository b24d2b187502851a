/*
 * A chips input that starts hidden and is shown or hidden by toggleVisibility. Showing it also
 * focuses its edit text, sends it a touch event and asks for the soft keyboard; hiding it clears
 * focus from both the view and its edit text. The edit text is cached after its first lookup, and
 * every lookup through getEditText also runs setupEditText.
 */
package com.calrizo.calrizo.ui.modulelist.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.calrizo.calrizo.ui.utils.DimenUtils;
import com.calrizo.calrizo.ui.utils.TouchEvents;
import com.pchmn.materialchips.ChipsInput;
import com.pchmn.materialchips.views.ChipsInputEditText;

public class MyMaterialChipsInput extends ChipsInput {
    private ChipsInputEditText editText = null;

    public MyMaterialChipsInput(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after the children are inflated, so the view is hidden whatever visibility the
        // layout set.
        this.setVisibility(View.GONE);
    }

    /**
     * Fills the cache only on first use, by way of getEditText, so setupEditText runs then; later
     * calls return the cached view.
     */
    private ChipsInputEditText getChipsInput(){
        if(editText == null){
            editText = getEditText();
        }
        return editText;
    }

    @Override
    public ChipsInputEditText getEditText() {
        this.editText = super.getEditText();
        setupEditText();
        return editText;
    }

    // Hook for extra setup of the edit text; nothing is needed at the moment.
    private void setupEditText(){
    }

    public void toggleVisibility() {
        if (this.getVisibility() == View.VISIBLE) {
            this.setVisibility(View.GONE);
            clearFocus();
            getChipsInput().clearFocus();
        } else {
            this.setVisibility(View.VISIBLE);
            requestFocus();
            getChipsInput().requestFocus();
            // Sends this view the event built by TouchEvents.createTouchEvent before asking for
            // the keyboard.
            this.onTouchEvent(TouchEvents.createTouchEvent());
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // getSystemService may return null, and then the keyboard is simply not requested.
            if (imm != null) {
                imm.showSoftInput(getChipsInput(), InputMethodManager.SHOW_IMPLICIT);
            }
        }

    }

    public void setTextSize(float textSize){
        // textSize is converted with DimenUtils.toPixels and applied as raw pixels, so callers
        // pass the unit toPixels expects.
        getChipsInput().setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.toPixels(getContext(), textSize));
    }

    public void setVisibilityTo(int visibility){
        this.setVisibility(visibility);
    }
}
