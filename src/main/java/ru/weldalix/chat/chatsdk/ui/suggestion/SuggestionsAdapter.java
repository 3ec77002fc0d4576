/*
 * Shows chat suggestions as text rows and passes a tapped suggestion to an optional listener.
 * setChatSuggestionList replaces the whole list and redraws every row. Stable ids are switched on
 * and taken from each suggestion's id, so RecyclerView expects these ids to be distinct within the
 * list.
 */
package ru.weldalix.chat.chatsdk.ui.suggestion;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import ru.weldalix.chat.chatsdk.R;
import ru.weldalix.chat.chatsdk.chatapi.model.ChatSuggestion;

/**
 * Адаптер списка подсказок для {@link RecyclerView}
 *
 */
public class SuggestionsAdapter extends RecyclerView.Adapter<SuggestionHolder>
{
	private List<ChatSuggestion> chatSuggestionList = Collections.emptyList();
	private SuggestionClickListener suggestionClickListener;

	public SuggestionsAdapter()
	{
		setHasStableIds(true);
	}

	@Override
	public int getItemCount()
	{
		return chatSuggestionList.size();
	}

	@Override
	public long getItemId(final int position)
	{
		final ChatSuggestion suggestion = chatSuggestionList.get(position);
		// Because stable ids are on, RecyclerView uses this value to match rows across data
		// changes.
		return suggestion.getSuggestId();
	}

	@Override
	public void onBindViewHolder(final SuggestionHolder holder, final int position)
	{
		final ChatSuggestion suggestion = chatSuggestionList.get(position);
		holder.textView.setText(suggestion.getText());
		// The listener field is read at click time, so setting or clearing it also affects rows
		// that are already bound.
		holder.itemView.setOnClickListener(v -> {
			if (suggestionClickListener != null)
			{
				suggestionClickListener.onSuggestionClicked(suggestion);
			}
		});
		// Only the last row hides its divider. With 3 items, lastIndex is 2, so position 2 is
		// INVISIBLE and positions 0 and 1 are VISIBLE. INVISIBLE keeps the row height unchanged.
		final int lastIndex = getItemCount() - 1;
		holder.dividerView.setVisibility(
				(position == lastIndex)
						? View.INVISIBLE : View.VISIBLE);
	}

	@Override
	public SuggestionHolder onCreateViewHolder(final ViewGroup parent, final int viewType)
	{
		final View rootView = LayoutInflater
				.from(parent.getContext())
				.inflate(R.layout.nchat_item_chat_message_suggestion, parent, false);

		return new SuggestionHolder(rootView);
	}

	public void setChatSuggestionList(final List<ChatSuggestion> chatSuggestionList)
	{
		// The list is kept by reference. It must not be null, since getItemCount calls size() on
		// it, and later changes to it are shown only after another notify.
		this.chatSuggestionList = chatSuggestionList;
		notifyDataSetChanged();
	}

	public void setSuggestionClickListener(final SuggestionClickListener suggestionClickListener)
	{
		this.suggestionClickListener = suggestionClickListener;
	}

	public interface SuggestionClickListener
	{
		void onSuggestionClicked(ChatSuggestion chatSuggestion);
	}
}
