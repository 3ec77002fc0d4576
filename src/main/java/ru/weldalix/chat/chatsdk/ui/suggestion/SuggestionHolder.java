/*
 * Holds the text view and divider of one suggestion row. They are looked up once from the row
 * layout so the adapter can fill them on every bind.
 */
package ru.weldalix.chat.chatsdk.ui.suggestion;

import android.view.View;
import android.widget.TextView;

import ru.weldalix.chat.chatsdk.R;
import ru.weldalix.chat.chatsdk.ui.BaseHolder;

public class SuggestionHolder extends BaseHolder
{
	public final TextView textView;
	public final View dividerView;

	public SuggestionHolder(final View rootView)
	{
		super(rootView);
		this.textView = (TextView) findViewById(R.id.message_text);
		this.dividerView = findViewById(R.id.divider);
	}
}
