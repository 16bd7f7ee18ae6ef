/*
 * Keeps one static list of Observer callbacks for the whole process. Code registers and
 * unregisters observers, and any caller can broadcast a key and a Bundle to all of them.
 */
package com.app.library.Observers;

import android.os.Bundle;

import com.app.library.Enum.Observers;

import java.util.ArrayList;
import java.util.List;

/**
 * The registered observers of the process; notifyAllObservers calls each with the key and bundle.
 */
public class ObserverMethods {

    private static final List<Observer> observers = new ArrayList<>();

    public static void register(Observer observer) {
        // contains uses equals, so registering the same observer twice still gives one call per
        // notify.
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public static void unregister(Observer observer) {
        observers.remove(observer);
    }

    public static void notifyAllObservers(Observers key, Bundle bu) {
        // Iterates over a copy, so an observer may register or unregister inside update without a
        // ConcurrentModificationException.
        for (Observer observer : new ArrayList<>(observers)) {
            observer.update(key, bu);
        }
    }
}
