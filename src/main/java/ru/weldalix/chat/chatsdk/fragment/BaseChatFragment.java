package ru.weldalix.chat.chatsdk.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

import ru.weldalix.chat.chatsdk.controller.ChatController;

/**
 * Base fragment for ChatService-dependent fragments
 */
public abstract class BaseChatFragment extends Fragment {
    /**
     * Chat controller to be used
     */
    protected ChatController chatController;
    /**
     * <code>true</code> when fragment was started
     */
    private boolean isStarted = false;
    /**
     * <code>true</code> if {@link #onChatServiceConnected()} was already called with <code>this.chatController</code>
     */
    private boolean calledOnChatServiceConnected = false;

    /**
     * <code>true</code> when {@link #onResumeWithChatController(ChatController)} was already called
     */
    private boolean resumedWithChatController = false;

    private void tryResumeWithChatController() {
        if (!resumedWithChatController && chatController != null) {
            onResumeWithChatController(chatController);
            resumedWithChatController = true;
        }
    }

    public <T extends View> T findViewById(int id) {
        return getView().findViewById(id);
    }

    /**
     * Called when chat controller first acquired
     * Note: this method can be called only once per object
     */
    public abstract void onChatServiceConnected();

    @Override
    public void onPause() {
        super.onPause();
        resumedWithChatController = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        tryResumeWithChatController();
    }

    public abstract void onResumeWithChatController(ChatController chatController);

    @Override
    public void onStart() {
        super.onStart();
        isStarted = true;
        if (chatController != null && !calledOnChatServiceConnected) {
            onChatServiceConnected();
            calledOnChatServiceConnected = true;
        }
    }

    /**
     * Sets the chat controller
     *
     * @param chatController chat controller to use
     */
    public void setChatService(ChatController chatController) {
        this.chatController = chatController;
        if (isStarted && !calledOnChatServiceConnected) {
            onChatServiceConnected();
            calledOnChatServiceConnected = true;
            tryResumeWithChatController();
        }
    }
}
