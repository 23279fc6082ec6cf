// Stand-in: Kotlin's Function1 under another name, for Java callers.
package functions;

public interface Function1<P, R> extends kotlin.jvm.functions.Function1<P, R> {
}
