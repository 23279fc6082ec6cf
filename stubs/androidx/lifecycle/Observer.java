// Stand-in for androidx.lifecycle's Observer: hears each new value of the data it observes.
package androidx.lifecycle;

public interface Observer<T> {
    void onChanged(T value);
}
