/*
 * Lists the five states a chat can be in.
 */
package ru.weldalix.chat.chatsdk.controller;

/**
 * Состояния чата.
 */
public enum ChatState {
  NONE,
  ERROR,
  PRECHAT,
  DIALOG,
  OFFLINE
}
