package ru.weldalix.chat.chatsdk.fragment.chathelpers;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.g_2;

/**
 * Аниматор для элементов чата. Отключает анимацию изменения элементов
 */
public class ChatItemAnimator extends g_2 {

    public ChatItemAnimator() {
        setSupportsChangeAnimations(false);
    }

    /**
     * Если анимации изменений отключены, сразу сообщает об их завершении без анимации
     */
    @Override
    public boolean animateChange(RecyclerView.f0_2 oldHolder, RecyclerView.f0_2 newHolder, int fromX, int fromY, int toX, int toY) {
        if (getSupportsChangeAnimations()) {
            return super.animateChange(oldHolder, newHolder, fromX, fromY, toX, toY);
        }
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
        return false;
    }

    /**
     * Всегда разрешает переиспользовать обновлённый ViewHolder.
     */
    @Override
    public boolean canReuseUpdatedViewHolder(RecyclerView.f0_2 viewHolder) {
        return true;
    }

}
