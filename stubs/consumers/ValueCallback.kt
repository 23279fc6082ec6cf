// Stand-in for the window library's layout-info consumer.
package consumers

import updates.UpdateInfo

fun interface ValueCallback {
    fun accept(info: UpdateInfo)
}
