// Stand-in for Firebase Auth's MultiFactor of one user: enrolling keeps the second factor under its display name.
package authmodel

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FactorEnrollment {
    val enrolledFactors = LinkedHashMap<String?, FactorAssertion>()

    fun enroll(assertion: FactorAssertion, displayName: String?): Task<Any?> {
        enrolledFactors[displayName] = assertion
        return Tasks.forResult(null)
    }

    /** Unenrolls the factor; one that is not enrolled fails the task. */
    fun removeFactor(factorId: String?): Task<Any?> =
        if (enrolledFactors.remove(factorId) != null) Tasks.forResult(null)
        else Tasks.forException(IllegalArgumentException("No enrolled second factor $factorId"))
}
