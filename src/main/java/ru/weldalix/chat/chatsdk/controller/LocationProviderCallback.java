package ru.weldalix.chat.chatsdk.controller;

import android.location.Location;

/**
 * Обработчик событий, связанных с получением местоположения пользователя.
 */
public interface LocationProviderCallback {
  /**
   * Обработчик события успешного получения информации о местоположении устройства.
   *
   * @param location информация о местоположении ползователя
   */
  void onSuccess(Location location);

  /**
   * Обработчик события невозможности получения информации о местоположении устройства.
   */
  void onFailure();
}
