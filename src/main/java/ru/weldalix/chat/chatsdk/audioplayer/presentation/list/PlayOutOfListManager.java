/*
 * Drives the shared Player for a single MediaSource shown outside the list, borrowing the player
 * from a PlayListItemManager. It owns one PlayerViewProxy whose play control calls startPlay. The
 * proxy's seek events and session completion set or clear the start-position flag. The class
 * serves as its own StartPositionSupplier and PlaySessionListener, so resume and restart-from-zero
 * follow the same rule as list items. stopPlaying stops the player only while the player's last
 * session is the one this manager started.
 */
package ru.weldalix.chat.chatsdk.audioplayer.presentation.list;

import ru.weldalix.chat.chatsdk.audioplayer.presentation.MediaSource;
import ru.weldalix.chat.chatsdk.audioplayer.presentation.PlaySessionListener;
import ru.weldalix.chat.chatsdk.audioplayer.presentation.Player;
import ru.weldalix.chat.chatsdk.audioplayer.presentation.ProgressViewInteractListener;
import ru.weldalix.chat.chatsdk.audioplayer.presentation.StartPlayException;
import ru.weldalix.chat.chatsdk.audioplayer.presentation.StartPositionSupplier;
import ru.weldalix.chat.chatsdk.audioplayer.presentation.view.PlayerView;
import ru.weldalix.chat.chatsdk.audioplayer.presentation.view.PlayerViewProxy;

/**
 * Управляет плейером вне списка треков.
 *
 */
public final class PlayOutOfListManager implements ProgressViewInteractListener, StartPositionSupplier, PlaySessionListener
{
	private final MediaSource record;
	/**
	 * Set on completion, cleared by seek gestures, and consumed once by getStartPosition.
	 */
	private boolean startNextPlayFromBegin = false;
	private final PlayListItemManager playListItemManager;
	private final PlayerViewProxy playerViewProxy;
	/**
	 * Id returned by the last successful startPlaySession call, null before any; stopPlaying
	 * compares it with the player's last session id.
	 */
	private Integer startPlaySessionAttemptId;

	public PlayOutOfListManager(MediaSource record, PlayListItemManager playListItemManager, Integer maxProgress)
	{
		this.record = record;
		this.playListItemManager = playListItemManager;

		playerViewProxy = new PlayerViewProxy();
		playerViewProxy.setFallbackPlayControllerAction(() -> startPlay());
		playerViewProxy.setFallbackProgressViewInteractListener(this);

		// A null maxProgress leaves the proxy's maximum unset here.
		if (maxProgress != null)
		{
			playerViewProxy.setMaxProgress(maxProgress);
		}
	}

	private Player getPlayer()
	{
		return playListItemManager.getPlayer();
	}

	/**
	 * Начинает воспроизведение аудио записи с момента, на котором было отановлено воспроизведение
	 */
	private void startPlay()
	{
		Player player = getPlayer();
		// The listener and started mode are set before the start call. A StartPlayException rolls
		// the mode back and leaves startPlaySessionAttemptId at its previous value.
		player.setPlaySessionListener(this);
		playerViewProxy.setInPlayStartedMode(true);

		try
		{
			startPlaySessionAttemptId = player.startPlaySession(record, this, playerViewProxy);
		}
		catch (StartPlayException e)
		{
			playerViewProxy.setInPlayStartedMode(false);
		}
	}

	public void bindView(PlayerView playerView)
	{
		playerViewProxy.bind(playerView);
	}

	/**
	 * Example with max 30000: progress 30000 gives 0, and progress 12000 resumes at 12000;
	 * sessionId is ignored.
	 */
	@Override
	public int getStartPosition(int sessionId)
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
	public void onCompleted()
	{
		startNextPlayFromBegin = true;
	}

	@Override
	public void onError(Exception exception)
	{
	}

	@Override
	public void onFinishChangeProgress()
	{
		startNextPlayFromBegin = false;
	}

	@Override
	public void onProgressChange(int millis)
	{
	}

	@Override
	public void onStart(int millis)
	{
	}

	@Override
	public void onStartChangeProgress()
	{
		startNextPlayFromBegin = false;
	}

	/**
	 * @return true, если воспроизведение аудио записи было успешно сброшено
	 */
	public boolean stopPlaying()
	{
		// If a list item or another manager has started a later session, the ids differ, and false
		// is returned without stopping that session.
		if (startPlaySessionAttemptId != null)
		{
			Player player = getPlayer();
			if (startPlaySessionAttemptId.equals(player.getLastSessionId()))
			{
				return player.stop();
			}
		}
		return false;
	}

	public PlayerView unbindView()
	{
		return playerViewProxy.unbindPlayerView();
	}
}
