// Stand-in for a Flutter plugin's shared state: its random source.
package plugin

import java.util.Random

class Plugin {
    companion object {
        @JvmField
        val random = Random()
    }
}
