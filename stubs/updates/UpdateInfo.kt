// Stand-in for the window library's layout info: the display features (folds, hinges) of a window.
package updates

class UpdateInfo(@JvmField val displayFeatures: List<*>)
