/*
 * Base tool state with enabled and active flags, both false until subclasses set them through the
 * protected setters; deactivate clears only active. onReset does nothing and isConsumingInput
 * returns false unless overridden.
 */
package com.pspdfkit.framework;

import com.pspdfkit.framework.utilities.KeepAllowObfuscation;
import com.pspdfkit.framework.utilities.KeepSynthetic;

@KeepSynthetic
public abstract class ToolStateBase {
    private boolean enabled;
    private boolean active;

    protected final void setActive(boolean active) {
        this.active = active;
    }

    protected final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final void deactivate() {
        this.active = false;
    }

    public abstract boolean isSupported();

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final boolean isActive() {
        return this.active;
    }

    @KeepAllowObfuscation
    public void onReset() {
    }

    public boolean isConsumingInput() {
        return false;
    }
}
