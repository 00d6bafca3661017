/*
 * A lazily created, process-wide holder of one BadgeItemObservable. register and unregister pass
 * observers to that single instance, so every caller of getInstance works on the same observable.
 */
package com.syvanix.unicloudplatform.features.main.observable;

import java.util.Observer;

/**
 * 底部tab角标的观察者注册中心（单例），消息由BadgeItemObservable发出。
 */
public class EventBadgeItem {

    /**
     * volatile makes the double-checked creation in getInstance publish a fully built object.
     */
    private static volatile EventBadgeItem instance;

    private final BadgeItemObservable observable = new BadgeItemObservable();

    private EventBadgeItem() {
    }

    public static EventBadgeItem getInstance() {
        if (instance == null) {
            synchronized (EventBadgeItem.class) {
                if (instance == null) {
                    instance = new EventBadgeItem();
                }
            }
        }
        return instance;
    }

    public void register(Observer observer) {
        observable.addObserver(observer);
    }

    public void unregister(Observer observer) {
        observable.deleteObserver(observer);
    }
}
