/*
 * Coordinates one shared Player among list items keyed by id. Each item gets a PlayerViewProxy
 * that outlives recycled PlayerViews, and connect wires the proxy's play control, its seek
 * listener and the item's loader callback back into this manager. A play click puts the item's
 * proxy in play-started mode. If the loader asks to wait, the item is parked in awaitingLoadItem
 * until onSuccess or onError arrives; otherwise the session starts at once. Before a new item
 * starts, a waiting item is cancelled or a running session is stopped. Session events and load
 * failures go by id to the optional Listener.
 */
package ru.weldalix.chat.chatsdk.audioplayer.presentation.list;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.weldalix.chat.chatsdk.audioplayer.presentation.MediaSource;
import ru.weldalix.chat.chatsdk.audioplayer.presentation.PlaySessionListener;
import ru.weldalix.chat.chatsdk.audioplayer.presentation.Player;
import ru.weldalix.chat.chatsdk.audioplayer.presentation.ProgressViewInteractListener;
import ru.weldalix.chat.chatsdk.audioplayer.presentation.StartPlayException;
import ru.weldalix.chat.chatsdk.audioplayer.presentation.StartPositionSupplier;
import ru.weldalix.chat.chatsdk.audioplayer.presentation.view.PlayerView;
import ru.weldalix.chat.chatsdk.audioplayer.presentation.view.PlayerViewProxy;

/**
 * Управляет плейером в списке треков. Запрашивает у записи разрешение начать воспроизведение. После вызывает onStartPlay,
 * onPlayCompleted, onPlayError в PlayListItemManager.Listener
 *
 */
public class PlayListItemManager
{
	/**
	 * Reverse index from a real PlayerView to the proxy currently drawing into it. It is shared
	 * with every PlayListItemImpl, so binding a recycled view can find and detach the proxy that
	 * held it before.
	 */
	private final Map<PlayerView, PlayerViewProxy> playViewProxyMap = new HashMap<>();
	/**
	 * Items by id; add rejects duplicates, so each id has exactly one item here.
	 */
	private final Map<Long, PlayListItemImpl> itemsMap = new HashMap<>();
	private final Player player;
	/**
	 * Item whose play was pressed while its loader is still fetching. Its proxy is in play-started
	 * mode, but no player session has been started for it yet; null when nothing is waiting.
	 */
	private PlayListItemImpl awaitingLoadItem;
	private Listener listener;

	public PlayListItemManager(Player player)
	{
		this.player = player;
	}

	private void connect(final PlayListItemImpl item)
	{
		// Play-control presses on this proxy are routed to onPlayControllerAction, with the item
		// captured by the lambda.
		item.playerViewProxy.setFallbackPlayControllerAction(() -> onPlayControllerAction(item));

		item.playerViewProxy.setFallbackProgressViewInteractListener(
				new ProgressViewInteractListener()
				{
					@Override
					public void onFinishChangeProgress()
					{
						// After the user seeks, the next start must use the chosen position rather
						// than restart from zero, so the flag set on completion is cleared.
						item.startNextPlayFromBegin = false;
					}

					@Override
					public void onProgressChange(int progress)
					{
					}

					@Override
					public void onStartChangeProgress()
					{
						item.startNextPlayFromBegin = false;
					}
				});

		item.loader.setCallback(new PlayListItemRecordLoader.Callback()
		{
			@Override
			public void onError(Exception exception)
			{
				onRecordLoadError(item, exception);
			}

			@Override
			public void onStartLoad()
			{
				// Drops the source from any earlier load while a new load is in flight.
				item.mediaSource = null;
			}

			@Override
			public void onSuccess(MediaSource mediaSource)
			{
				onRecordLoaded(item, mediaSource);
			}
		});
	}

	/**
	 * Builds a listener bound to one item; startPlaySession installs it on the shared player, so
	 * every event of that session is reported under this item's id.
	 */
	private PlaySessionListener createPlaySessionListener(final PlayListItemImpl item)
	{
		return new PlaySessionListener()
		{
			@Override
			public void onCompleted()
			{
				// Makes the next getStartPosition return 0, so replaying a finished record starts
				// from the beginning.
				item.startNextPlayFromBegin = true;
				if (listener != null)
				{
					listener.onPlayCompleted(item.getId());
				}
			}

			@Override
			public void onError(Exception exception)
			{
				if (listener != null)
				{
					listener.onPlayError(item.getId(), exception);
				}
			}

			@Override
			public void onStart(int startPositionMillis)
			{
				if (listener != null)
				{
					listener.onStartPlay(item.getId(), startPositionMillis);
				}
			}
		};
	}

	/**
	 * Undoes everything connect wired and frees the item's view from playViewProxyMap. If the item
	 * was waiting, the wait is cancelled; if it was started, the player is stopped. Callers remove
	 * the item from itemsMap themselves.
	 */
	private void disconnect(PlayListItemImpl item)
	{
		item.playerViewProxy.setFallbackPlayControllerAction(null);
		item.playerViewProxy.setFallbackProgressViewInteractListener(null);
		item.loader.setCallback(null);

		PlayerView pv = item.playerViewProxy.unbindPlayerView();
		if (pv != null)
		{
			playViewProxyMap.remove(pv);
		}

		// A waiting item has no player session yet, so only its mode and the waiting slot need
		// resetting.
		if (item == awaitingLoadItem)
		{
			awaitingLoadItem.playerViewProxy.setInPlayStartedMode(false);
			awaitingLoadItem = null;
		}
		else if (item.playerViewProxy.isInPlayStartedMode())
		{
			stopPlaySession();
		}
	}

	/**
	 * Linear scan for the item whose proxy is in play-started mode; returns null when there is
	 * none.
	 */
	private Long getItemInPlayStartedModeId()
	{
		for (Map.Entry<Long, PlayListItemImpl> e : itemsMap.entrySet())
		{
			if (e.getValue().playerViewProxy.isInPlayStartedMode())
			{
				return e.getKey();
			}
		}
		return null;
	}

	/**
	 * Toggles play for one item. Example: A is playing and the user taps B. awaitingLoadItem is
	 * null, the scan finds A, and the session stops. B is marked started and waiting, and if B's
	 * loader returns false, the wait is cleared and B's session starts at once.
	 */
	private void onPlayControllerAction(PlayListItemImpl item)
	{
		// Here, started mode is expected only for the waiting item, whose press cancels the wait;
		// any other started item fails the assertion.
		if (item.playerViewProxy.isInPlayStartedMode())
		{
			if (item == awaitingLoadItem)
			{
				awaitingLoadItem.playerViewProxy.setInPlayStartedMode(false);
				awaitingLoadItem = null;
			}
			else
			{
				throw new AssertionError("Wrong awaitingLoadItem when isInPlayStartedMode() == true");
			}
		}
		else
		{
			// A different item is waiting, so its wait is cancelled. The pressed item itself
			// cannot be waiting while it is out of started mode.
			if (awaitingLoadItem != null)
			{
				if (item != awaitingLoadItem)
				{
					awaitingLoadItem.playerViewProxy.setInPlayStartedMode(false);
					awaitingLoadItem = null;
				}
				else
				{
					throw new AssertionError("Wrong awaitingLoadItem when isInPlayStartedMode() == false");
				}
			}
			else if (getItemInPlayStartedModeId() != null)
			{
				stopPlaySession();
			}

			// The item is marked and parked before the loader is asked, so an onSuccess or onError
			// delivered synchronously from onPlayFired already finds it in awaitingLoadItem.
			item.playerViewProxy.setInPlayStartedMode(true);
			awaitingLoadItem = item;

			// false means the loader will not make playback wait, so the session starts now with
			// whatever mediaSource currently holds.
			if (!item.loader.onPlayFired())
			{
				awaitingLoadItem = null;
				startPlaySession(item);
			}
		}
	}

	/**
	 * Reports the failure, but resets only the item that was waiting; a failed load for another
	 * item leaves the current play state alone.
	 */
	private void onRecordLoadError(PlayListItemImpl item, Exception exception)
	{
		if (listener != null)
		{
			listener.onLoadError(item.getId(), exception);
		}

		if (item == awaitingLoadItem)
		{
			item.playerViewProxy.setInPlayStartedMode(false);
			awaitingLoadItem = null;
		}
	}

	/**
	 * The source is stored even when no play is pending, so a later press can reuse it.
	 */
	private void onRecordLoaded(PlayListItemImpl item, MediaSource mediaSource)
	{
		item.mediaSource = mediaSource;

		if (item == awaitingLoadItem)
		{
			awaitingLoadItem = null;
			startPlaySession(item);
		}
	}

	/**
	 * The listener is set before starting, so the new session's events go to this item. A
	 * StartPlayException undoes started mode and is reported as a play error, not a load error.
	 */
	private void startPlaySession(PlayListItemImpl item)
	{
		player.setPlaySessionListener(createPlaySessionListener(item));
		try
		{
			// The item itself is passed as the StartPositionSupplier, so its flag and proxy
			// progress decide where playback begins.
			player.startPlaySession(item.mediaSource, item, item.playerViewProxy);
		}
		catch (StartPlayException e)
		{
			item.playerViewProxy.setInPlayStartedMode(false);

			if (listener != null)
			{
				listener.onPlayError(item.getId(), e);
			}
		}
	}

	/**
	 * Clearing the listener after stop keeps later events of the stopped session from being
	 * reported under the old item.
	 */
	private void stopPlaySession()
	{
		player.stop();
		player.setPlaySessionListener(null);
	}

	/**
	 * Добавляет новую аудио запись для воспроизведения
	 *
	 * @param id     уникальный идентификатор
	 * @param loader загрузчик аудио записи
	 */
	public PlayListItem add(long id, PlayListItemRecordLoader loader)
	{
		if (contains(id))
		{
			throw new IllegalStateException("Already contains item with id " + id);
		}
		PlayerViewProxy viewProxy = new PlayerViewProxy();
		// The seek bar maximum is the loader's duration in milliseconds; getStartPosition compares
		// progress against it.
		viewProxy.setMaxProgress(loader.getDurationMillis());
		PlayListItemImpl item = new PlayListItemImpl(id, loader, viewProxy, playViewProxyMap);
		connect(item);
		itemsMap.put(id, item);
		return item;
	}

	/**
	 * Очищает список проигрывания
	 */
	public void clear()
	{
		// disconnect runs before the map is cleared, so a waiting or playing item is cancelled or
		// stopped first.
		for (PlayListItemImpl item : itemsMap.values())
		{
			disconnect(item);
		}
		itemsMap.clear();
	}

	/**
	 * @param id уникальный идентификатор проигрываемой аудио записи
	 */
	public boolean contains(long id)
	{
		return itemsMap.containsKey(id);
	}

	/**
	 * @param id уникальный идентификатор проигрываемой аудио записи
	 */
	public PlayListItem get(long id)
	{
		return itemsMap.get(id);
	}

	/**
	 * @return список аудио записей, которые могут быть проиграны из списка
	 */
	public List<PlayListItem> getItems()
	{
		// Returns a fresh copy, so callers cannot change itemsMap through it; an empty map yields
		// the shared empty list.
		return itemsMap.isEmpty() ? Collections.emptyList() : new ArrayList<>(itemsMap.values());
	}

	public Listener getListener()
	{
		return listener;
	}

	public Player getPlayer()
	{
		return player;
	}

	/**
	 * Очищает список от аудио записи
	 *
	 * @param id уникальный идентификатор проигрываемой аудио записи
	 */
	public void remove(long id)
	{
		// An unknown id is ignored.
		PlayListItemImpl item = itemsMap.remove(id);
		if (item != null)
		{
			disconnect(item);
		}
	}

	public void setListener(Listener listener)
	{
		this.listener = listener;
	}

	/**
	 * Остановить воспроизведение аудио записи
	 */
	public void stopPlaying()
	{
		// Cancels a pending wait, otherwise stops a started session; when nothing is started,
		// nothing happens.
		if (awaitingLoadItem != null)
		{
			awaitingLoadItem.playerViewProxy.setInPlayStartedMode(false);
			awaitingLoadItem = null;
		}
		else if (getItemInPlayStartedModeId() != null)
		{
			stopPlaySession();
		}
	}

	/**
	 * Отвязывает все view элементы списка
	 */
	public void unbindViews()
	{
		// Only view links are dropped; items, loaders and any playback stay. The reverse map is
		// emptied in one step afterwards.
		for (PlayListItemImpl item : itemsMap.values())
		{
			item.playerViewProxy.unbindPlayerView();
		}
		playViewProxyMap.clear();
	}

	/**
	 *  Обеспечивает работу с аудио записью
	 */
	private static class PlayListItemImpl implements PlayListItem, StartPositionSupplier
	{
		final PlayListItemRecordLoader loader;

		final PlayerViewProxy playerViewProxy;
		MediaSource mediaSource;

		/**
		 * Set when the session completes, cleared by seek gestures, and consumed once by
		 * getStartPosition.
		 */
		boolean startNextPlayFromBegin = false;
		private final long id;
		private final Map<PlayerView, PlayerViewProxy> playViewProxyMap;

		/**
		 * Ensures onViewFirstTimeBound fires once per item, on the first bind to a different view.
		 */
		private boolean recordObtainingStarted = false;

		PlayListItemImpl(long id, PlayListItemRecordLoader loader, PlayerViewProxy playerViewProxy,
				Map<PlayerView, PlayerViewProxy> playViewProxyMap)
		{
			this.id = id;
			this.loader = loader;
			this.playerViewProxy = playerViewProxy;
			this.playViewProxyMap = playViewProxyMap;
		}

		@Override
		public PlayerView getBoundView()
		{
			return playerViewProxy.getBoundPlayerView();
		}

		@Override
		public long getId()
		{
			return id;
		}

		/**
		 * trackId is ignored. Example with max 30000: progress 30000 gives 0 (finished, restart),
		 * and progress 12000 gives 12000 (resume).
		 */
		@Override
		public int getStartPosition(int trackId)
		{
			if (startNextPlayFromBegin)
			{
				startNextPlayFromBegin = false;
				return 0;
			}
			else
			{
				return playerViewProxy.getProgress() == playerViewProxy.getMaxProgress()
						? 0 : playerViewProxy.getProgress();
			}
		}

		@Override
		public void onBind(PlayerView playerView)
		{
			// Rebinding the same view is a no-op and skips the map bookkeeping.
			if (getBoundView() == playerView)
			{
				return;
			}

			if (!recordObtainingStarted)
			{
				recordObtainingStarted = true;
				loader.onViewFirstTimeBound();
			}

			PlayerView old = getBoundView();
			if (old != null)
			{
				// The old view must map to this item's own proxy, otherwise the shared map is out
				// of sync.
				PlayerViewProxy proxy = playViewProxyMap.remove(old);
				if (proxy != playerViewProxy)
				{
					throw new AssertionError("Wrong removed player view proxy");
				}
			}

			// After recycling, the new view may still be held by another item's proxy. That proxy
			// is unbound, so the view ends up with a single owner.
			PlayerViewProxy prevViewProxy = playViewProxyMap.remove(playerView);
			if (prevViewProxy != null)
			{
				PlayerView pv = prevViewProxy.unbindPlayerView();
				if (pv != playerView)
				{
					throw new AssertionError("Wrong unbounded player view");
				}
			}

			playerViewProxy.bind(playerView);
			playViewProxyMap.put(playerView, playerViewProxy);
		}

		@Override
		public void onUnbind()
		{
			PlayerView old = playerViewProxy.unbindPlayerView();
			if (old != null)
			{
				playViewProxyMap.remove(old);
			}
		}
	}

	/**
	 * Callbacks keyed by item id. onLoadError comes from the loader; the rest come from the player
	 * session, and onPlayError also comes from a failed start.
	 */
	public interface Listener
	{
		void onLoadError(long id, Exception exception);

		void onPlayCompleted(long id);

		void onPlayError(long id, Exception exception);

		void onStartPlay(long id, int startPositionMillis);
	}
}
