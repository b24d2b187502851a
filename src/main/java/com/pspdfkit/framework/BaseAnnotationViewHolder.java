/*
 * Abstract RecyclerView view holder whose constructor only hands the item view to
 * RecyclerView.ViewHolder.
 */
package com.pspdfkit.framework;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseAnnotationViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseAnnotationViewHolder(View itemView) {
        super(itemView);
    }

}
