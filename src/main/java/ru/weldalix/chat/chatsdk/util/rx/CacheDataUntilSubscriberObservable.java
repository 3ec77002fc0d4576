/*
 * Buffers lists of events that arrive through onNext while no subscriber is attached, flattening
 * them into one list. That list goes to the next subscriber as a single emission and is then
 * emptied. Acting as an Observer lets it be subscribed to another stream. Completion and errors
 * from that stream are ignored, so it never terminates its own subscriber. With a live subscriber
 * attached, each incoming list is passed on as it is.
 */
package ru.weldalix.chat.chatsdk.util.rx;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;

/**
 * Если подписчика нет, то пришедшие события добавляются в массив, а при подписке массив
 * пушится в подписчика и чистится.
 */
public class CacheDataUntilSubscriberObservable<T> extends Observable<List<T>> implements Observer<List<T>> {

    private OnSubAction<T> subAction;

    private CacheDataUntilSubscriberObservable(OnSubAction<T> subAction) {
        super(subAction);
        this.subAction = subAction;
    }

    public static <T> CacheDataUntilSubscriberObservable<T> create() {
        return new CacheDataUntilSubscriberObservable<>(new OnSubAction<>());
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
    public void onNext(List<T> events) {
        subAction.pushEvents(events);
    }

    private static class OnSubAction<T> implements Observable.OnSubscribe<List<T>> {

        private Subscriber<? super List<T>> subscriber;

        private List<T> lastEvents = new ArrayList<>();

        private void pushEvents(List<T> event) {
            if (subscriber != null && !subscriber.isUnsubscribed()) {
                subscriber.onNext(event);

            } else {
                // Example: lists [a] and [b, c] that arrive with no subscriber become [a, b, c],
                // which is delivered in one onNext call.
                lastEvents.addAll(event);
            }
        }

        @Override
        public void call(Subscriber<? super List<T>> subscriber) {
            this.subscriber = subscriber;

            subscriber.add(rx.subscriptions.Subscriptions.create(() -> {
                this.subscriber = null;
            }));

            if (!lastEvents.isEmpty()) {
                subscriber.onNext(lastEvents);
                lastEvents.clear();
            }
        }
    }
}
