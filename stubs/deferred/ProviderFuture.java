// Stand-in for Firebase components' Provider: supplies a component.
package deferred;

public interface ProviderFuture extends providers.ProviderSource {
    @Override
    Object get();
}
