/*
 * Adapts classifiers for a Spinner. The closed spinner shows the selected title using
 * nchat_dropdown_selected, and each open-list row uses nchat_dropdown_item. getPositionByKey maps
 * a stored key to its list index so the controller can restore the selection.
 */
package ru.weldalix.chat.chatsdk.ui.attribute;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import ru.weldalix.chat.chatsdk.R;
import ru.weldalix.chat.chatsdk.chatapi.model.attribute.ChatAttributeClassifier;

/**
 * Адаптер для выпадающего списка со строками
 */
class StringSpinnerAdapter extends ArrayAdapter<ChatAttributeClassifier> {
    private final List<ChatAttributeClassifier> values;

    public StringSpinnerAdapter(Context context, int resource, List<ChatAttributeClassifier> objects) {
        super(context, resource, objects);
        this.values = objects;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.nchat_dropdown_item, parent, false);
        view.setText(getItem(position).getTitle());
        return view;
    }

    /**
     * Returns the index of the first classifier with an equal key, or -1 when none matches. The
     * controller skips setSelection on -1.
     */
    public int getPositionByKey(String key) {
        for (int i = 0; i < values.size(); i++) {
            if (TextUtils.equals(key, values.get(i).getKey())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public TextView getView(int position, View convertView, ViewGroup parent) {
        // Inflates a fresh view for the closed spinner on every call, separate from the row layout
        // used in the open list.
        TextView view = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.nchat_dropdown_selected, parent, false);
        view.setText(getItem(position).getTitle());
        return view;
    }
}
