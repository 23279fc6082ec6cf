// Stand-in for kotlinx-coroutines-android's main-dispatcher factory (internal there): hands on to the served one.
package coroutines;

import java.util.List;

import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.internal.MainDispatcherFactory;

public final class AndroidDispatcherFactory implements MainDispatcherFactory {
    private final kotlinx.coroutines.android.AndroidDispatcherFactory factory = new kotlinx.coroutines.android.AndroidDispatcherFactory();

    @Override
    public MainCoroutineDispatcher createDispatcher(List<? extends MainDispatcherFactory> allFactories) {
        return factory.createDispatcher(allFactories);
    }

    @Override
    public int getLoadPriority() {
        return factory.getLoadPriority();
    }

    @Override
    public String hintOnError() {
        return factory.hintOnError();
    }
}
