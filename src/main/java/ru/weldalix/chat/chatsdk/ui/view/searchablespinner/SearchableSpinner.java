/*
 * Replaces the spinner's popup with a search dialog when its adapter is an ArrayAdapter. The
 * dialog holds an EditText over a ListView that shows a copy of the items. Typing filters that
 * copy with ArrayAdapter's filter, which matches the items' toString text by prefix. Tapping a
 * result finds the same object in the spinner's adapter and selects it there.
 */
package ru.weldalix.chat.chatsdk.ui.view.searchablespinner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SpinnerAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSpinner;

/**
 * Выпадающий список, который по нажатию открывает диалог с полем поиска по вариантам.
 */
public class SearchableSpinner extends AppCompatSpinner {
    private String title;
    private String positiveButton;

    public SearchableSpinner(Context context) {
        super(context);
    }

    public SearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPositiveButton(String positiveButton) {
        this.positiveButton = positiveButton;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the finger lifting opens the dialog, and only for an ArrayAdapter. Any other
        // adapter or event gets the normal spinner handling.
        if (event.getAction() == MotionEvent.ACTION_UP && getAdapter() instanceof ArrayAdapter) {
            showSearchDialog((ArrayAdapter<?>) getAdapter());
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void showSearchDialog(ArrayAdapter<?> source) {
        EditText search = new EditText(getContext());
        ListView list = new ListView(getContext());
        // The items are copied so that filtering never changes the spinner's own adapter.
        ArrayAdapter<Object> filtered = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1);
        for (int i = 0; i < source.getCount(); i++) {
            filtered.add(source.getItem(i));
        }
        list.setAdapter(filtered);
        list.setTextFilterEnabled(true);
        // Each edit refilters the copy asynchronously, and the list updates when the filter
        // finishes.
        search.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filtered.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
            }
        });
        android.widget.LinearLayout content = new android.widget.LinearLayout(getContext());
        content.setOrientation(android.widget.LinearLayout.VERTICAL);
        content.addView(search);
        content.addView(list);
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle(title)
                .setView(content)
                .setPositiveButton(positiveButton, null)
                .create();
        list.setOnItemClickListener((parent, view, position, id) -> {
            Object item = filtered.getItem(position);
            SpinnerAdapter adapter = getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                // The match is by identity, which works because the copy holds the same objects.
                // Items that are equal but separate objects are told apart, and the first
                // identical one wins.
                if (adapter.getItem(i) == item) {
                    OnItemSelectedListener listener = getOnItemSelectedListener();
                    // Selecting the position that is already selected does not fire
                    // onItemSelected, so the listener is called directly.
                    if (i == getSelectedItemPosition() && listener != null) {
                        listener.onItemSelected(this, getSelectedView(), i, getItemIdAtPosition(i));
                    } else {
                        setSelection(i);
                    }
                    break;
                }
            }
            // The dialog closes after any tap, even if no match was found.
            dialog.dismiss();
        });
        dialog.show();
    }
}
