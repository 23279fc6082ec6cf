// Stand-in for Kotlin's coroutine debug metadata annotation (kotlin.coroutines.jvm.internal.DebugMetadata).
package coroutines;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface DebugMetadata {
    /**
     * Unlike Kotlin's, these members lack default values.
     */
    String c();

    String f();

    int[] l();

    String m();
}
