// kotlinx.coroutines' MainDispatcherFactory under its obfuscated name (the served library does the work).
package dn;

public interface a0_2 extends kotlinx.coroutines.internal.MainDispatcherFactory {
}
