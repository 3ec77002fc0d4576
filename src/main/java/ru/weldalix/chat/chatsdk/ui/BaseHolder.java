/*
 * RecyclerView holder whose findViewById searches only inside its own item view.
 */
package ru.weldalix.chat.chatsdk.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Базовый ViewHolder списков чата.
 */
public class BaseHolder extends RecyclerView.ViewHolder {
    public BaseHolder(View itemView) {
        super(itemView);
    }

    protected View findViewById(int id) {
        return itemView.findViewById(id);
    }
}
