// Stand-in: one name for Gson's ObjectConstructor (createMap) and Firebase's Provider (get).
package providers;

import gsoninternal.InstanceConstructor;

/** Each implementer overrides get() or createMap(); both supply the object. */
public interface ProviderSource extends InstanceConstructor<Object> {
    default Object get() {
        return createInstance();
    }

    default Object createMap() {
        return get();
    }

    @Override
    default Object createInstance() {
        return createMap();
    }
}
