/*
 * Attachment menu that inflates its items into itself and starts hidden. showMenu, hideMenu and
 * menuIsVisible set and read its visibility, and each setter attaches a click listener to one
 * inflated item.
 */
package ru.weldalix.chat.chatsdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import ru.weldalix.chat.chatsdk.R;

/**
 * Меню вложений: фото, видео, документ, местоположение и «отмена».
 */
public class ChatMenu extends LinearLayout {

    /**
     * The layout must contain menu_photo, menu_video, menu_document, menu_location and
     * menu_cancel, or the matching setter gets a null view and throws.
     */
    public ChatMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.nchat_chat_menu, this, true);
        // GONE rather than INVISIBLE, so the hidden menu takes no room in the layout.
        setVisibility(GONE);
    }

    public void showMenu() {
        setVisibility(VISIBLE);
    }

    public void hideMenu() {
        setVisibility(GONE);
    }

    public boolean menuIsVisible() {
        return getVisibility() == VISIBLE;
    }

    public void setMenuItemPhotoClickListener(OnClickListener listener) {
        findViewById(R.id.menu_photo).setOnClickListener(listener);
    }

    public void setMenuItemVideoClickListener(OnClickListener listener) {
        findViewById(R.id.menu_video).setOnClickListener(listener);
    }

    public void setMenuItemDocumentClickListener(OnClickListener listener) {
        findViewById(R.id.menu_document).setOnClickListener(listener);
    }

    public void setMenuItemLocationClickListener(OnClickListener listener) {
        findViewById(R.id.menu_location).setOnClickListener(listener);
    }

    public void setMenuCancelButtonClickListener(OnClickListener listener) {
        findViewById(R.id.menu_cancel).setOnClickListener(listener);
    }
}
