package ru.weldalix.chat.chatsdk.util.rx;

import rx.f_2;
import rx.l_2;

/**
 * Если подписчика нет, то каждое пришедшее событие перезаписывает предыдущее,
 * а при подписке записанное событие пушится в подписчика.
 */
public class DropPreviousObservable<T> extends f_2<T> {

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

    private static class OnSubAction<T> implements f_2.a_2<T> {

        private l_2<? super T> subscriber;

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
        public void call(l_2<? super T> subscriber) {
            this.subscriber = subscriber;

            if (lastEvent != null) {
                subscriber.onNext(lastEvent);
                lastEvent = null;
            }
        }
    }
}
