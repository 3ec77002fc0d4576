package ru.weldalix.chat.chatsdk.controller;

/**
 * Which part of the chat screen changed; ALL covers every part.
 */
public enum UIChangeType {
  /** Изменился список сообщений. */
  DIALOG,

  /** Изменился список активных кнопок. */
  BUTTONS,

  /** Изменился тип отображаемого диалога. */
  STATE,

  /** Произошла ошибка. */
  ERROR,

  /** Изменилось все. */
  ALL
}
