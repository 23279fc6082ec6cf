// Stand-in: Gson's reflection helper under another name; Gson does the work.
package gsonreflect

import com.google.gson.internal.reflect.ReflectionHelper
import java.lang.reflect.Constructor

object ReflectionSupport {
    @JvmStatic
    fun constructorToString(constructor: Constructor<*>): String = ReflectionHelper.constructorToString(constructor)
}
