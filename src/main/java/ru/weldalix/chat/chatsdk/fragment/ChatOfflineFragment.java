/*
 * Shows a static offline notice layout and leaves both inherited chat-controller hooks empty.
 */
package ru.weldalix.chat.chatsdk.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.weldalix.chat.chatsdk.R;
import ru.weldalix.chat.chatsdk.controller.ChatController;

/**
 * Fragment for signalling about offline status of the chat
 */
public class ChatOfflineFragment extends BaseChatFragment {
    public static ChatOfflineFragment newInstance() {
        ChatOfflineFragment fragment = new ChatOfflineFragment();

        // Attaches an empty arguments bundle; nothing here reads arguments.
        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Nothing on this screen depends on the controller.
     */
    @Override
    public void onChatServiceConnected() {
        //Nothing to do
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With attachToRoot false, the fragment manager adds the view to the container itself.
        return inflater.inflate(R.layout.nchat_fragment_chat_offline, container, false);
    }

    @Override
    public void onResumeWithChatController(ChatController chatController) {
        //Nothing to do
    }
}
