// Stand-in for WorkManager's worker under its obfuscated name: its result type a_2, whose b_2 is
// the Retry result.
package androidx.work

class c_2 {
    abstract class a_2 {
        class b_2 : ListenableWorker.Result.Retry()
    }
}
