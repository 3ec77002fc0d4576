/*
 * Keeps one package-private, non-final static id for classes in this package.
 */
package ru.weldalix.chat.chatsdk.model.event;

public abstract class FakeEventConstants {

    /**
     * Идентификатор для событий-заглушек
     */
    static long FAKE_ID = -10;
}
