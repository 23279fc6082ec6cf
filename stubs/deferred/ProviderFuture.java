// Stand-in for Firebase components' Provider: supplies a component (JOINS R35).
package deferred;

public interface ProviderFuture extends providers.ProviderSource {
    @Override
    Object get();
}
