/*
 * Lets observers register against the key of a value and tells every observer of that key when a
 * value with the same key is updated or invalidated. The key function maps each value to its key.
 * Update passes the new value on, while invalidate passes null.
 */
package im.getsocial.sdk.ui.communities.internal.data;

import java.util.*;
import java.util.function.*;

public final class ActivityDataSource<K, V> {

    private final Function<V, K> key;
    private final Map<K, List<Observer>> observers = new HashMap<>();

    public ActivityDataSource(final Function<V, K> key) {
        this.key = key;
    }

    public void observe(final V value, final Observer observer) {
        observers.computeIfAbsent(key.apply(value), k -> new ArrayList<>()).add(observer);
    }

    public void update(final V value) {
        notifyObservers(key.apply(value), value);
    }

    public void invalidate(final V value) {
        notifyObservers(key.apply(value), null);
    }

    private void notifyObservers(final K id, final V value) {
        // Looping over a copy lets an observer register further observers during its callback
        // without a ConcurrentModificationException. A key with no observers notifies nobody.
        for (Observer observer : new ArrayList<>(observers.getOrDefault(id, Collections.emptyList()))) {
            observer.onChanged(id, value);
        }
    }

    public interface Observer {
        void onChanged(Object id, Object value);
    }
}
