/*
 * Chat-list item animator that skips change animations by default. The constructor turns them off,
 * so animateChange reports each changed holder as finished at once. canReuseUpdatedViewHolder lets
 * RecyclerView rebind the same holder for an updated item.
 */
package ru.weldalix.chat.chatsdk.fragment.chathelpers;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Аниматор для элементов чата. Отключает анимацию изменения элементов
 */
public class ChatItemAnimator extends DefaultItemAnimator {

    public ChatItemAnimator() {
        setSupportsChangeAnimations(false);
    }

    /**
     * Если анимации изменений отключены, сразу сообщает об их завершении без анимации
     */
    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromX, int fromY, int toX, int toY) {
        // The default cross-fade runs only if change animations were switched back on after
        // construction.
        if (getSupportsChangeAnimations()) {
            return super.animateChange(oldHolder, newHolder, fromX, fromY, toX, toY);
        }
        // A reused holder arrives as both arguments, so it is finished once, as the old item.
        if (oldHolder == newHolder) {
            if (oldHolder != null) {
                dispatchChangeFinished(oldHolder, true);
            }
        } else {
            // notify change
            if (oldHolder != null) {
                dispatchChangeFinished(oldHolder, true);
            }
            if (newHolder != null) {
                dispatchChangeFinished(newHolder, false);
            }
        }
        // False tells RecyclerView that nothing was queued, so no runPendingAnimations pass is
        // needed for this change.
        return false;
    }

    /**
     * Всегда разрешает переиспользовать обновлённый ViewHolder.
     */
    @Override
    public boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder viewHolder) {
        return true;
    }

}
