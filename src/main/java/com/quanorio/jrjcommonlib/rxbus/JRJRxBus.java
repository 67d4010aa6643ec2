/*
 * Event bus in which post() pushes any object into one subject and toObservable() hands
 * subscribers only the events of a chosen class. getInstance() lazily creates one shared bus.
 */
package com.quanorio.jrjcommonlib.rxbus;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/* 
 * JRJRxBus.java 
 * Rx bus
 */
public class JRJRxBus {
    private final Subject<Object, Object> bus;

    private static volatile JRJRxBus rxBus = null;

    public static JRJRxBus getInstance() {
        if (rxBus == null) {
            synchronized (JRJRxBus.class) {
                if (rxBus == null) {
                    rxBus = new JRJRxBus();
                }
            }
        }
        return rxBus;
    }

    public JRJRxBus() {
        // SerializedSubject lets post be called from several threads, and PublishSubject delivers
        // only the events posted after a subscriber joins.
        bus = new SerializedSubject<>(PublishSubject.create());
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> tClass) {
        return bus.ofType(tClass);
    }
}
