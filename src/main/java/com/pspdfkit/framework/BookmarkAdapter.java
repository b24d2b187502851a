/*
 * Feeds a RecyclerView with a sorted bookmark list, showing for each row a title, a 1-based page
 * label, a description that may load asynchronously, and a page thumbnail from the renderer.
 * Colors from setStyle and the page set by setSelectedPosition decide how a row looks; a bookmark
 * on that page gets an arrow and the selected color. moveItem reorders the shared list in place
 * and marks pending changes, which reach the listener bookmark by bookmark when editing ends or
 * before removeAt asks for a removal. Each holder keeps its own CompositeDisposable, so rebinding
 * a row drops that row's earlier title and thumbnail subscriptions.
 */
package com.pspdfkit.framework;

import com.pspdfkit.R;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pspdfkit.bookmarks.Bookmark;
import com.pspdfkit.framework.utilities.CommonUtils;
import com.pspdfkit.framework.utilities.LocalizationUtils;
import com.pspdfkit.framework.utilities.ViewUtils;
import com.pspdfkit.utils.Size;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Collections;
import java.util.List;

public class BookmarkAdapter extends RecyclerView.Adapter<BookmarkAdapter.BookmarkViewHolder> implements SwipeToDeleteCallback.SwipeHandler {

    private int iconTint;
    private int iconResId;
    /**
     * Compared against a bookmark's page index in bindItem, so this holds a page index rather than
     * an adapter position; the default 0 marks the first page.
     */
    private int selectedPosition = 0;
    private int backgroundColor;
    private int selectedColor;
    private int highlightColor;
    private int titleColor;
    private int pageNumberColor;
    private Context context;
    private List<Bookmark> bookmarks;
    private Drawable arrowDrawable;
    private BookmarkRenderer renderer;
    private BookmarkListener listener;
    private boolean editing = false;
    /**
     * Set by moveItem and cleared when editing starts; while true, the listener has not yet been
     * told the current order.
     */
    private boolean pendingChanges = false;
    /**
     * -1 means no row to flash; bindItem consumes the value once.
     */
    private int highlightPosition = -1;

    public BookmarkAdapter(Context context, BookmarkListener listener) {
        this.context = context;
        // Starts empty so getItemCount returns 0 until setBookmarks supplies a real list.
        bookmarks = Collections.emptyList();
        this.listener = listener;
        setHasStableIds(true);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return bookmarks.size();
    }

    @Override
    public long getItemId(int position) {
        // The id comes from the bookmark's UUID rather than its position, so a row keeps its id as
        // it moves through the list.
        return bookmarks.get(position).getUuid().hashCode();
    }

    @Override
    public void onBindViewHolder(BookmarkViewHolder holder, int position) {
        BookmarkViewHolder bookmarkViewHolder = holder;
        Bookmark bookmark = bookmarks.get(position);

        bookmarkViewHolder.itemView.setBackgroundColor(backgroundColor);
        bookmarkViewHolder.titleView.setTextColor(titleColor);
        bookmarkViewHolder.pageNumberView.setTextColor(pageNumberColor);
        bookmarkViewHolder.descriptionView.setTextColor(pageNumberColor);

        // Tinted again on every bind; bindItem swaps in a selected-color version for bookmarks on
        // the selected page.
        Drawable icon = ViewUtils.getTintedDrawable(context, iconResId, iconTint);

        bookmarkViewHolder.dragHandleView.setImageDrawable(icon);
        bookmarkViewHolder.dragHandleView.setVisibility(editing ? View.VISIBLE : View.GONE);
        bindItem(bookmarkViewHolder, bookmark);
    }

    @Override
    public BookmarkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pspdf__outline_bookmarks_list_item, parent, false);
        return new BookmarkViewHolder(view);
    }

    private void bindItem(BookmarkViewHolder holder, Bookmark bookmark) {
        if (bookmark.getName() == null) {
            // A bookmark with a null name falls back to the generic bookmark label.
            holder.titleView.setText(R.string.pspdf__bookmark);
        } else {
            holder.titleView.setText(bookmark.getName());
        }

        TextView pageNumberTextView = holder.pageNumberView;
        // Page indices are zero-based, so a bookmark at index 4 is labelled as page 5.
        pageNumberTextView.setText(LocalizationUtils.localizeFormat(context, R.string.pspdf__annotation_list_page, pageNumberTextView, bookmark.getPageIndex()+1));
        // Both branches set the drawable and the color, because a recycled holder may still carry
        // the other state from its previous bookmark.
        if (selectedPosition == bookmark.getPageIndex()) {
            pageNumberTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(arrowDrawable, null, null, null);
            pageNumberTextView.setTextColor(selectedColor);
            holder.dragHandleView.setImageDrawable(ViewUtils.getTintedDrawable(context, iconResId, selectedColor));
        } else {
            pageNumberTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            pageNumberTextView.setTextColor(pageNumberColor);
        }

        // Cleared so a recycled row does not show the previous bookmark's description while the
        // new one is loading.
        holder.descriptionView.setText("");

        if (holder.getAdapterPosition() == highlightPosition) {
            // Reset before starting the animation so later rebinds of this row do not replay it.
            highlightPosition = -1;

            // Fades the background to the highlight color and back over 1000 ms, after a 750 ms
            // delay.
            ValueAnimator highlightFadeAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), backgroundColor, highlightColor, backgroundColor);
            highlightFadeAnimator.setStartDelay(750);
            highlightFadeAnimator.setDuration(1000);
            highlightFadeAnimator.addUpdateListener(valueAnimator -> BookmarkAdapter.applyHighlightColor(holder, valueAnimator));
            highlightFadeAnimator.start();
        }

        if (renderer != null) {
            // Disposes subscriptions from the holder's previous binding, so a late title or bitmap
            // cannot land in a row that now shows another bookmark.
            holder.disposables.clear();

            // A cached title is applied at once; otherwise it is fetched on the io scheduler and
            // set on the main thread.
            if (renderer.getCachedTitle(bookmark) != null) {
                holder.descriptionView.setText(renderer.getCachedTitle(bookmark));
            } else {
                holder.disposables.add(renderer.getTitleAsync(bookmark).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(title -> holder.descriptionView.setText(title)));
            }

            // A thumbnail is requested only when the page or the renderer revision differs from
            // the last request, or when the container is still transparent. That last case catches
            // a render the clear above cancelled, and one that failed earlier.
            if (holder.pageIndex != bookmark.getPageIndex() || holder.pageRevision != renderer.getRevision() || holder.pageImageContainer.getAlpha() == 0.0f) {
                holder.pageIndex = bookmark.getPageIndex();
                holder.pageRevision = renderer.getRevision();
                // Hidden until the bitmap arrives; the container is given the placeholder
                // dimensions first.
                holder.pageImageContainer.setAlpha(0);
                holder.pageImage.setImageBitmap(null);
                holder.pageImage.setVisibility(View.VISIBLE);

                int desiredWidth = context.getResources().getDimensionPixelSize(R.dimen.pspdf__bookmark_page_image_width);
                int desiredHeight = context.getResources().getDimensionPixelSize(R.dimen.pspdf__bookmark_page_image_height);

                holder.pageImageContainer.getLayoutParams().width = desiredWidth;
                holder.pageImageContainer.getLayoutParams().height = desiredHeight;

                holder.disposables.add(renderer.renderThumbnail(bookmark, new Size(desiredWidth, desiredHeight)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(bitmap -> showThumbnail(holder, bitmap), error -> showThumbnailError(holder, error)));
            }
        }
    }

    /**
     * Moves one item by swapping neighbours, which keeps every other item in order: for [A,B,C,D],
     * moving 1 to 3 swaps (1,2) then (2,3), giving [A,C,D,B].
     */
    public void moveItem(int fromPosition, int toPosition) {
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(bookmarks, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(bookmarks, i, i - 1);
            }
        }

        notifyItemMoved(fromPosition, toPosition);
        // The listener is not told here; setEditing or removeAt reports the order later.
        pendingChanges = true;
    }

    private static void applyHighlightColor(BookmarkViewHolder bookmarkViewHolder, ValueAnimator valueAnimator) {
        bookmarkViewHolder.itemView.setBackgroundColor((int) valueAnimator.getAnimatedValue());
    }

    private static void showThumbnail(BookmarkViewHolder holder, Bitmap bitmap) throws Exception {
        // The container is resized from the placeholder to the bitmap's actual size before fading
        // in from the alpha 0 set in bindItem.
        holder.pageImageContainer.getLayoutParams().width = bitmap.getWidth();
        holder.pageImageContainer.getLayoutParams().height = bitmap.getHeight();
        holder.pageImage.setImageBitmap(bitmap);
        holder.pageImageContainer.animate().alpha(1.0f);
    }

    private static void showThumbnailError(BookmarkViewHolder holder, Throwable throwable) throws Exception {
        // On failure the container collapses to 1 px and the image is hidden; alpha stays 0, so
        // the next bind asks again.
        holder.pageImageContainer.getLayoutParams().height = 1;
        holder.pageImage.setVisibility(View.GONE);
    }

    public void setBookmarks(List<Bookmark> bookmarks, BookmarkRenderer renderer) {
        // The list is kept by reference and sorted in place, so the caller's list is reordered
        // too; moveItem and removeAt also change it, so it must be mutable.
        this.bookmarks = bookmarks;
        this.renderer = renderer;
        Collections.sort(bookmarks);
        notifyDataSetChanged();
    }

    public void setStyle(int titleColor, int selectedColor, int backgroundColor, int iconTint, int iconResId) {
        this.titleColor = titleColor;
        // The page label and description color is derived from the title color instead of being
        // passed in.
        this.pageNumberColor = CommonUtils.getContrastingTextColor(titleColor);
        this.selectedColor = selectedColor;
        // The selected color at alpha 64 of 255, about 25% opacity, for the highlight flash.
        this.highlightColor = Color.argb(64, Color.red(selectedColor), Color.green(selectedColor), Color.blue(selectedColor));
        this.backgroundColor = backgroundColor;
        this.iconResId = iconResId;
        this.iconTint = iconTint;

        // Built here only, so setStyle must run before rows are bound, or the arrow is null and
        // every color is 0.
        arrowDrawable = ViewUtils.tintDrawable(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.pspdf__arrow_right), selectedColor);
    }

    public void setEditing(boolean isEditing) {
        // Acts only on a real change. Entering edit mode discards the pending flag; leaving it
        // reports any reordering made in the meantime.
        if (isEditing != this.editing) {
            editing = isEditing;
            notifyDataSetChanged();

            if (editing) {
                pendingChanges = false;
            } else if (pendingChanges) {
                dispatchPendingChanges();
            }
        }
    }

    public void highlightItem(int position) {
        // Stored before notifying, so the rebind that notifyItemChanged triggers sees this
        // position.
        this.highlightPosition = position;
        notifyItemChanged(position);
    }

    /**
     * Reports every bookmark with its current index, not just the ones that moved.
     */
    private void dispatchPendingChanges() {
        if (listener != null) {
            for (int i = 0; i < bookmarks.size(); i++) {
                Bookmark item = bookmarks.get(i);
                listener.onBookmarkReordered(item, i);
            }
        }
    }

    public void removeAt(int position) {
        // Reports the reordering first, so the listener's idea of the order matches the position
        // given in the removal request.
        if (pendingChanges) {
            dispatchPendingChanges();
        }

        Bookmark bookmark = bookmarks.get(position);
        // Nothing is removed without a listener, or when the listener returns false.
        boolean wasRemoved = listener != null && listener.onBookmarkRemoveRequested(bookmark, position);

        if (wasRemoved) {
            bookmarks.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Implemented by the owner to handle clicks, approve removals and store new positions.
     */
    public interface BookmarkListener {
        void onBookmarkClicked(Bookmark bookmark, int position);
        boolean onBookmarkRemoveRequested(Bookmark bookmark, int position);
        void onBookmarkReordered(Bookmark bookmark, int newIndex);
    }

    public class BookmarkViewHolder extends RecyclerView.ViewHolder {
        public final View pageImageContainer;
        public final ImageView pageImage;
        public final TextView descriptionView;
        public final TextView pageNumberView;
        public final TextView titleView;
        public final ImageView dragHandleView;
        /**
         * Remember the page and renderer revision of the last thumbnail request; -1 forces a
         * render on the first bind.
         */
        public int pageIndex = -1;
        public int pageRevision = -1;
        public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

        BookmarkViewHolder(View view) {
            super(view);
            pageImageContainer = view.findViewById(R.id.pspdf_bookmark_list_page_image_container);
            pageImage = (ImageView) view.findViewById(R.id.pspdf_bookmark_list_page_image);
            titleView = (TextView) view.findViewById(R.id.pspdf__bookmark_list_item_title);
            pageNumberView = (TextView) view.findViewById(R.id.pspdf__bookmark_list_item_page_number);
            descriptionView = (TextView) view.findViewById(R.id.pspdf__bookmark_list_item_description);
            dragHandleView = (ImageView) view.findViewById(R.id.pspdf__bookmark_list_drag_handle);

            // Registered once per holder; the bookmark is looked up at click time, so the listener
            // gets whatever the row currently shows.
            view.setOnClickListener(this::onRowClicked);
        }

        private void onRowClicked(View v) {
            if (listener != null) {
                int position = getAdapterPosition();
                // NO_POSITION occurs while a removal or layout is pending; such clicks are
                // ignored.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                listener.onBookmarkClicked(bookmarks.get(position), position);
            }
        }
    }
}
