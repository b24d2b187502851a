/*
 * Hooks both flag-setting paths of RecyclerView.ViewHolder and calls onViewHolderBindDirty
 * whenever FLAG_UPDATE or FLAG_INVALID is turned on.
 */
package androidx.recyclerview.widget;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * A view holder that is told when the recycler view marks its binding out of date (updated or
 * invalid). It lives in the recycler view's package because the holder's flags are only visible
 * there.
 */
public abstract class PdfViewHolderBindDirtyReporter extends RecyclerView.ViewHolder {

    public PdfViewHolderBindDirtyReporter(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    void addFlags(int flags) {
        super.addFlags(flags);
        // Runs after super, so the holder already carries the new flags when the callback fires;
        // adding a flag that was already set reports again.
        reportIfBindDirty(flags);
    }

    @Override
    void setFlags(int flags, int mask) {
        super.setFlags(flags, mask);
        // Only bits inside mask that are being set count: setFlags(FLAG_UPDATE, FLAG_UPDATE)
        // reports, while setFlags(0, FLAG_UPDATE) clears it silently.
        reportIfBindDirty(flags & mask);
    }

    private void reportIfBindDirty(int changedFlags) {
        if ((changedFlags & (FLAG_UPDATE | FLAG_INVALID)) != 0) {
            onViewHolderBindDirty();
        }
    }

    /** Called when the holder's binding became out of date and it has to be bound again. */
    protected abstract void onViewHolderBindDirty();
}
