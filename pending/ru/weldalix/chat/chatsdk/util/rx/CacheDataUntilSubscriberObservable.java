package ru.weldalix.chat.chatsdk.util.rx;

import java.util.ArrayList;
import java.util.List;

import rx.f_2;
import rx.g_2;
import rx.l_2;

/**
 * Если подписчика нет, то пришедшие события добавляются в массив, а при подписке массив
 * пушится в подписчика и чистится.
 */
public class CacheDataUntilSubscriberObservable<T> extends f_2<List<T>> implements g_2<List<T>> {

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

    private static class OnSubAction<T> implements f_2.a_2<List<T>> {

        private l_2<? super List<T>> subscriber;

        private List<T> lastEvents = new ArrayList<>();

        private void pushEvents(List<T> event) {
            if (subscriber != null && !subscriber.isUnsubscribed()) {
                subscriber.onNext(event);

            } else {
                lastEvents.addAll(event);
            }
        }

        @Override
        public void call(l_2<? super List<T>> subscriber) {
            this.subscriber = subscriber;

            subscriber.add(rx.subscriptions.f_2.a(() -> {
                this.subscriber = null;
            }));

            if (!lastEvents.isEmpty()) {
                subscriber.onNext(lastEvents);
                lastEvents.clear();
            }
        }
    }
}
