// kotlinx-coroutines-android's main-dispatcher factory under its obfuscated name: hands on to the served one.
package en;

import java.util.List;

import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.internal.MainDispatcherFactory;

public final class b_2 implements dn.a0_2 {
    private final AndroidDispatcherFactory factory = new AndroidDispatcherFactory();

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
