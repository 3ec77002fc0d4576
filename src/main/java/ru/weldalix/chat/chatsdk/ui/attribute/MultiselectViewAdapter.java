/*
 * Feeds classifier suggestions to the token input. Each row shows the classifier's title, and
 * filtering keeps entries whose title or key contains the typed text in any letter case.
 * getClassifierByKey maps a stored key back to its classifier so saved tokens can be restored.
 */
package ru.weldalix.chat.chatsdk.ui.attribute;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tokenautocomplete.FilteredArrayAdapter;

import java.util.List;

import ru.weldalix.chat.chatsdk.chatapi.model.attribute.ChatAttributeClassifier;

/**
 * Адаптер для списка с множественным выбором
 */
class MultiselectViewAdapter extends FilteredArrayAdapter<ChatAttributeClassifier> {
    private final List<ChatAttributeClassifier> values;

    public MultiselectViewAdapter(Context context, int resource, List<ChatAttributeClassifier> objects) {
        super(context, resource, objects);
        values = objects;
    }

    /**
     * Linear search that returns the first classifier with an equal key, or null if none matches.
     * TextUtils.equals lets a null key be compared without throwing.
     */
    public ChatAttributeClassifier getClassifierByKey(String key) {
        for (int i = 0; i < values.size(); i++) {
            ChatAttributeClassifier classifier = values.get(i);
            if (TextUtils.equals(key, classifier.getKey())) {
                return classifier;
            }
        }
        return null;
    }


    @Override
    public TextView getView(int position, View view, ViewGroup parent) {
        // A new row is inflated on every call; the recycled view argument is not reused.
        TextView v = (TextView) LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        v.setText(getItem(position).getTitle());
        return v;
    }

    @Override
    protected boolean keepObject(ChatAttributeClassifier obj, String mask) {
        // Matching ignores case on both sides, e.g. mask "MA" keeps a classifier titled "Email".
        mask = mask.toLowerCase();
        return obj.getTitle().toLowerCase().contains(mask) || obj.getKey().toLowerCase().contains(mask);
    }
}
