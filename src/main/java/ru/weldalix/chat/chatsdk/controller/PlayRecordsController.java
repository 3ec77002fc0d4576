package ru.weldalix.chat.chatsdk.controller;

import androidx.lifecycle.LiveData;

import ru.weldalix.chat.chatsdk.audioplayer.presentation.list.PlayListItemManager;
import ru.weldalix.chat.chatsdk.util.SingleLiveEvent;

/**
 * Контроллер для работы с проигрыванием записей.
 */
public class PlayRecordsController implements PlayListItemManager.Listener {
  /** Данные ошибки при проигрывании записи. */
  private final SingleLiveEvent<Error> errorLiveData = new SingleLiveEvent<>();

  /**
   * Получение информации об ошибках при проигрывании записи.
   */
  public LiveData<Error> getError() {
    return errorLiveData;
  }

  /*
   * PlayListItemManager.Listener.
   * Обработка изменений состояния проигрывания записей.
   */

  @Override
  public void onStartPlay(final long threadId, final int elementId) {
  }

  @Override
  public void onPlayCompleted(final long threadId) {
  }

  @Override
  public void onPlayError(final long threadId, final Exception ex) {
    errorLiveData.setValue(new Error());
  }

  @Override
  public void onLoadError(final long fileId, final Exception ex) {
    errorLiveData.setValue(new Error());
  }

  public static final class Error {
  }
}
