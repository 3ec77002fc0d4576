package ru.weldalix.chat.chatsdk.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

/**
 * Экран, в который встроен чат: отдаёт ему свои элементы тулбара.
 */
public interface IChatHolder {
    TextView getOperatorIsTypingTextView();

    TextView getOperatorNameTextView();

    ImageView getOperatorAvatarImageView();

    View rateButton();

    ImageView getVideoCallButton();

    Toolbar getToolbar();
}
