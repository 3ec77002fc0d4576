/*
 * Token input for picking several classifiers. Each selected ChatAttributeClassifier appears as a
 * token showing its title, every constructor refuses duplicates, and the suggestion list opens as
 * soon as the field gains focus.
 */
package ru.weldalix.chat.chatsdk.ui.internal;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tokenautocomplete.TokenCompleteTextView;

import ru.weldalix.chat.chatsdk.R;
import ru.weldalix.chat.chatsdk.chatapi.model.attribute.ChatAttributeClassifier;

/**
 * View for selecting from multiple values of classifier.
 */
public class ChatCollectionMultiselectView extends TokenCompleteTextView<ChatAttributeClassifier> {
    public ChatCollectionMultiselectView(Context context) {
        super(context);
        allowDuplicates(false);
    }

    public ChatCollectionMultiselectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        allowDuplicates(false);
    }

    public ChatCollectionMultiselectView (Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        allowDuplicates(false);
    }

    @Override
    protected ChatAttributeClassifier defaultObject(String completionText) {
        // Always returns null instead of building a classifier from the typed completion text.
        return null;
    }

    @Override
    protected View getViewForObject(ChatAttributeClassifier object) {
        LayoutInflater l = LayoutInflater.from(getContext());
        // The parent is passed only so the inflated layout gets matching layout params;
        // attachToRoot false keeps the token view detached for the library to place.
        View view = l.inflate(R.layout.nchat_token_chat_attribute_classifier, (ViewGroup) getParent(), false);
        ((TextView) view.findViewById(R.id.token_title)).setText(object.getTitle());
        return view;
    }

    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previous) {
        super.onFocusChanged(focused, direction, previous);
        if (focused) {
            // Opens the suggestions on focus gain, so the options appear before anything is typed.
            showDropDown();
        }
    }
}
