package ru.weldalix.chat.chatsdk.fragment.chathelpers;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ru.weldalix.chat.chatsdk.ui.conversation.ConversationAdapter;

/**
 * Приведёт к {@link #shouldShow(boolean)}, когда нужно будет показать кнопку скрола вниз.
 */
public abstract class ShouldShowScrollToBottom extends RecyclerView.OnScrollListener {

    /**
     * Признак отображения кнопки
     */
    private boolean scrollToBottomVisible = false;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        ConversationAdapter adapter = (ConversationAdapter) recyclerView.getAdapter();
        if (adapter == null || layoutManager == null || adapter.getItemCount() == 0) {
            return;
        }
        int lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
        int itemCount = adapter.getItemCount();
        boolean newVisibility = lastCompletelyVisibleItemPosition != itemCount - 1;
        if (newVisibility != scrollToBottomVisible) {
            scrollToBottomVisible = newVisibility;
            shouldShow(scrollToBottomVisible);
        }
    }

    /**
     * Кнопку надо или скрыть, или показать
     *
     * @param show true, если показать, false, если скрыть
     */
    public abstract void shouldShow(boolean show);
}
