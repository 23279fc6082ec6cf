// Stand-in for Compose ui's layout direction.
package layout

enum class LayoutDirection { Ltr, Rtl }
