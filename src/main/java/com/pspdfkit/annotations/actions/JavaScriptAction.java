package com.pspdfkit.annotations.actions;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * This action holds JavaScript to be executed.
 */
public final class JavaScriptAction extends Action {

    private final String script;

    /**
     * Creates new instance of this {@link Action} with given JavaScript.
     *
     * @param script the JavaScript that will be executed by the application.
     */
    public JavaScriptAction(String script, @Nullable List<Action> subActions) {
        super(subActions);
        // A null script is stored as empty, so getScript, equals and hashCode never meet null.
        this.script = script != null ? script : "";
    }

    @NonNull
    @Override
    public ActionType getType() {
        return ActionType.JAVASCRIPT;
    }

    /**
     * @return the JavaScript that will be executed by the application.
     */
    @NonNull
    public String getScript() {
        return script;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof JavaScriptAction)) {
            return false;
        }

        JavaScriptAction that = (JavaScriptAction) o;

        // Only the script text is compared; sub-actions are ignored.
        return script.equals(that.script);
    }

    @Override
    public int hashCode() {
        return script.hashCode();
    }

}
