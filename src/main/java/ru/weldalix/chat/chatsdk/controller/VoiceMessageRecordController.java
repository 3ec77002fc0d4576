package ru.weldalix.chat.chatsdk.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.TypedValue;

import ru.weldalix.chat.chatsdk.R;

/**
 * Контроллер записи голосовых сообщений.
 */
public final class VoiceMessageRecordController {
  /** Продолжительность вибрации при начале записи голосового сообщения. */
  private final long startRecordVibrationDuration;
  /** Вибратор. */
  private final Vibrator vibrator;

  public VoiceMessageRecordController(Activity activity) {
    vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
    startRecordVibrationDuration = getStartRecordVibrationDuration(activity);
  }

  /**
   * Получение из темы значения продолжительности вибрации при начале записи голосового
   * сообщения.
   *
   * @return продолжительность вибрации при начале записи голосового сообщения
   */
  private static long getStartRecordVibrationDuration(Activity activity) {
    TypedValue durationAttr = new TypedValue();
    return (activity.getTheme().resolveAttribute(
        R.attr.nchat_record_start_vibration_duration, durationAttr, true))
        ? durationAttr.data : 0;
  }

  /**
   * Вибрация заданной длительностью.
   *
   * @param duration продолжительность вибрации в миллисекундах
   */
  @SuppressWarnings("deprecation")
  private void vibrate(final long duration) {
    if (vibrator != null && duration > 0) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        vibrator.vibrate(VibrationEffect.createOneShot(startRecordVibrationDuration,
            VibrationEffect.DEFAULT_AMPLITUDE));
      } else {
        vibrator.vibrate(startRecordVibrationDuration);
      }
    }
  }

  /**
   * Событие записи голосового сообщения начато.
   */
  public void onRecordStarted() {
    vibrate(startRecordVibrationDuration);
  }
}
