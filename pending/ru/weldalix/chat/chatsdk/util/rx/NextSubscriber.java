package ru.weldalix.chat.chatsdk.util.rx;

import jf.b_2;

import rx.l_2;

public class NextSubscriber<T> extends l_2<T> {

    private b_2<T> nextHandler;

    private NextSubscriber(b_2<T> nextHandler){
        this.nextHandler = nextHandler;
    }

    public static <T> NextSubscriber<T> create(b_2<T> nextHandler){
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
