package com.tortelin.baipin.util;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * One app-wide event bus. A message reaches only the subscribers present when it is posted.
 */
public class RxBusUtil {

    private static volatile RxBusUtil mInstance;
    private final Subject<Object> mBus = PublishSubject.create().toSerialized();

    private RxBusUtil() {
    }

    public static RxBusUtil getIntanceBus() {
        if (mInstance == null) {
            synchronized (RxBusUtil.class) {
                if (mInstance == null) {
                    mInstance = new RxBusUtil();
                }
            }
        }
        return mInstance;
    }

    public void post(Object event) {
        mBus.onNext(event);
    }

    /**
     * The posted events of type eventType.
     */
    public <T> Observable<T> toObservable(Class<T> eventType) {
        return mBus.ofType(eventType);
    }
}
