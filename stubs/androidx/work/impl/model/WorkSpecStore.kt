// Stand-in for WorkManager's work-spec table, in memory: each work's id and the constraints it needs.
package androidx.work.impl.model

import java.util.concurrent.ConcurrentHashMap

class WorkSpecRecord(@JvmField val id: String, @JvmField val constraints: Set<String>)

class WorkSpecStore {
    private val specs = ConcurrentHashMap<String, WorkSpecRecord>()

    fun insert(spec: WorkSpecRecord) {
        specs[spec.id] = spec
    }

    fun findById(id: String): WorkSpecRecord? = specs[id]
}
