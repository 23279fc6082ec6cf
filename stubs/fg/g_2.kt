// Stand-in name: Guava's ListenableFuture under its obfuscated name.
package fg

typealias g_2<V> = com.google.common.util.concurrent.ListenableFuture<V>
