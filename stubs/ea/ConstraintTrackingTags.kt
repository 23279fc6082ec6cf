// Stand-in for WorkManager's constraint-tracking worker log tag.
package ea

object ConstraintTrackingTags {
    const val TAG = "WM-ConstraintTrkngWrkr"
}
