package ru.weldalix.chat.chatsdk.audioplayer.presentation.list;

import android.view.View;

import ru.weldalix.chat.chatsdk.audioplayer.presentation.view.PlayerView;
import ru.weldalix.chat.chatsdk.ui.BaseHolder;

/**
 * PlayListItem для PlayerView
 *
 */
public class PlayListItemViewHolder extends BaseHolder
{
	private PlayListItem boundItem;
	private final PlayerView playerView;

	/**
	 * @param view элемент списка, из которого будет воспроизводиться аудио
	 */
	public PlayListItemViewHolder(View view, PlayerView playerView)
	{
		super(view);
		this.playerView = playerView;
	}

	/**
	 * @param item проигрываемый элемент
	 */
	public void bind(PlayListItem item)
	{
		boundItem = item;
		item.onBind(playerView);
	}

	/**
	 * Отменяет событие привязки к элементу списка
	 */
	public void unbind()
	{
		if (boundItem != null)
		{
			if (playerView == boundItem.getBoundView())
			{
				boundItem.onUnbind();
			}
			boundItem = null;
		}
	}
}
