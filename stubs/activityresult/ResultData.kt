// Stand-in for AndroidX Activity's ActivityResult: the result code and the data an activity returned.
package activityresult

import android.content.Intent

class ResultData(@JvmField val resultCode: Int, @JvmField val data: Intent?)
