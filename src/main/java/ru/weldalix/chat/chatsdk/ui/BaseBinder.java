/*
 * Base for binders of one list item type: newViewHolder creates the holder for a parent, and
 * bindViewHolder fills it with one item at its position, with activityContext available to both.
 */
package ru.weldalix.chat.chatsdk.ui;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Создаёт ViewHolder одного типа элементов списка и заполняет его данными.
 */
public abstract class BaseBinder<VH extends RecyclerView.ViewHolder, ITEM> {
    protected final Activity activityContext;

    public BaseBinder(Activity activityContext) {
        this.activityContext = activityContext;
    }

    public abstract void bindViewHolder(VH holder, ITEM item, int position);

    public abstract VH newViewHolder(ViewGroup parent);
}
