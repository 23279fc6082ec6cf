// Stand-in for WorkManager's worker result (JOINS R42: androidx.work.c_2.a_2 is the same result).
package androidx.work

abstract class ListenableWorker {
    abstract class Result : c_2.a_2() {
        open class Retry : Result()

        class Failure : Result()
    }
}
