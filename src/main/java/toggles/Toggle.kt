/*
 * Holds one flag that Java callers can read as a plain field or change through setActive.
 */
package toggles

/** An on/off state. */
class Toggle {
    @JvmField
    var active = false

    fun setActive(active: Boolean) {
        this.active = active
    }
}
