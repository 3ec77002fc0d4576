/*
 * A subscriber that hands every item to the given Action1 and ignores completion and errors, so an
 * upstream failure ends the stream without reaching any handler.
 */
package ru.weldalix.chat.chatsdk.util.rx;

import rx.functions.Action1;

import rx.Subscriber;

public class NextSubscriber<T> extends Subscriber<T> {

    private Action1<T> nextHandler;

    private NextSubscriber(Action1<T> nextHandler){
        this.nextHandler = nextHandler;
    }

    public static <T> NextSubscriber<T> create(Action1<T> nextHandler){
        return new NextSubscriber<>(nextHandler);
    }

    @Override
    public void onCompleted() {
        // do nothing
    }

    @Override
    public void onError(Throwable e) {
        // do nothing
    }

    @Override
    public void onNext(T data) {
        nextHandler.call(data);
    }
}
