package ru.weldalix.chat.chatsdk.ui.conversation;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Layout manager that, after each layout pass, moves the header item
 * up to the top of the list if it has been laid out below it.
 */
public class ConversationLayoutManager extends LinearLayoutManager {
    private RecyclerView list;

    public ConversationLayoutManager(Context context, RecyclerView view) {
        super(context);

        this.list = view;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The superclass must lay out the children first; only then can the header's position be
        // checked and overridden.
        super.onLayoutChildren(recycler, state);

        int top = list.getTop();
        list.getBottom();

        int left = list.getLeft();
        int right = list.getRight();

        for (int i = 0, cntr = getChildCount(); i < cntr; i++) {
            View view = getChildAt(i);

            if (getItemViewType(view) != ConversationAdapter.HEADER_VIEW_TYPE) {
                continue;
            }

            if (view.getTop() > 0) {
                // Child coordinates are relative to the list, so the width is right - left, e.g.
                // 20..1100 gives 1080.
                view.layout(0, 0, right - left, view.getMeasuredHeight());
            }
            // Only the first header found is adjusted.
            break;
        }
    }
}
