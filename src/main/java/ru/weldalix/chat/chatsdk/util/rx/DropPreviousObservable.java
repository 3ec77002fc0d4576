/*
 * Holds at most one pending event. Pushes made while no live subscriber exists overwrite each
 * other, and the one that remains is delivered once to the next subscriber. The factory ties
 * pushEvent and subscription to one shared OnSubAction, which holds both the subscriber and the
 * pending event.
 */
package ru.weldalix.chat.chatsdk.util.rx;

import rx.Observable;
import rx.Subscriber;

/**
 * Если подписчика нет, то каждое пришедшее событие перезаписывает предыдущее,
 * а при подписке записанное событие пушится в подписчика.
 */
public class DropPreviousObservable<T> extends Observable<T> {

    private OnSubAction<T> subAction;

    private DropPreviousObservable(OnSubAction<T> subAction) {
        super(subAction);
        this.subAction = subAction;
    }

    public static <T> DropPreviousObservable<T> create() {
        return new DropPreviousObservable<>(new OnSubAction<>());
    }

    public void pushEvent(T event) {
        subAction.pushEvent(event);
    }

    private static class OnSubAction<T> implements Observable.OnSubscribe<T> {

        private Subscriber<? super T> subscriber;

        private T lastEvent;

        private void pushEvent(T event) {
            if (subscriber != null && !subscriber.isUnsubscribed()) {
                lastEvent = null;
                subscriber.onNext(event);

            } else {
                lastEvent = event;
            }
        }

        @Override
        public void call(Subscriber<? super T> subscriber) {
            this.subscriber = subscriber;

            // A null value marks the empty slot, so a pushed null is never replayed. For example,
            // pushing A and then B with no subscriber delivers only B.
            if (lastEvent != null) {
                subscriber.onNext(lastEvent);
                lastEvent = null;
            }
        }
    }
}
