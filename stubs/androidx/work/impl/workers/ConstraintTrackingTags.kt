// Stand-in for WorkManager's constraint-tracking worker log tag.
package androidx.work.impl.workers

object ConstraintTrackingTags {
    const val TAG = "WM-ConstraintTrkngWrkr"
}
