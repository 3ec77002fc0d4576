/*
 * Relays pushed events to the current subscriber. While no live subscriber is attached, it
 * collects them in a list that skips any event equal to one already stored. The next subscription
 * receives the collected events one by one in order, and then the list is emptied. The factory
 * builds the observable around one OnSubAction, so pushEvent and subscription share its subscriber
 * field and event list. Only the latest subscriber is held, and its unsubscription clears that
 * field.
 */
package ru.weldalix.chat.chatsdk.util.rx;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 *
 * Если подписчика нет, то пришедшее событие добавляется в массив, если его там ещё нет
 * (проверка на уникальность с помощью equals), а при подписке массив
 * пушится в подписчика и чистится.
 */
public class CacheDataUntilSubscriberDistinctObservable<T> extends Observable<T> {

    private OnSubAction<T> subAction;

    private CacheDataUntilSubscriberDistinctObservable(OnSubAction<T> subAction) {
        super(subAction);
        this.subAction = subAction;
    }

    public static <T> CacheDataUntilSubscriberDistinctObservable<T> create() {
        return new CacheDataUntilSubscriberDistinctObservable<>(new OnSubAction<>());
    }

    public void pushEvent(T event) {
        subAction.pushEvent(event);
    }

    private static class OnSubAction<T> implements Observable.OnSubscribe<T> {

        private Subscriber<? super T> subscriber;

        private List<T> lastEvents = new ArrayList<>();

        private void pushEvent(T event) {
            // Example: with no subscriber, pushing A, B, A stores [A, B], and a later subscriber
            // gets A and then B.
            if (subscriber != null && !subscriber.isUnsubscribed()) {
                subscriber.onNext(event);

            } else if (lastEvents.indexOf(event) == -1){
                lastEvents.add(event);
            }
        }

        @Override
        public void call(Subscriber<? super T> subscriber) {
            this.subscriber = subscriber;

            subscriber.add(rx.subscriptions.Subscriptions.create(() -> {
                this.subscriber = null;
            }));

            if (!lastEvents.isEmpty()) {
                for (T event : lastEvents) {
                    subscriber.onNext(event);
                }
                lastEvents.clear();
            }
        }
    }
}
