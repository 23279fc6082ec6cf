/*
 * Holds one optional enable flag, null by default, which is read as the argument of a toggle call.
 */
package unnamed

data class ToggleMessage (
  val enable: Boolean? = null
)
