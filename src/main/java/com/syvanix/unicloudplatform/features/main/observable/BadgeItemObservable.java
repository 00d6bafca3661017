/*
 * Broadcasts any object to every registered java.util.Observer. setChanged must come first,
 * because notifyObservers delivers nothing unless the object is marked changed.
 */
package com.syvanix.unicloudplatform.features.main.observable;

import java.util.Observable;

public class BadgeItemObservable extends Observable {


    public void postNewPublication(Object o) {
        setChanged();       // 标记此 Observable对象为已改变的对象
        notifyObservers(o);   // 通知所有已注册的观察者
    }
}
