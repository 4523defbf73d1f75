package com.bravato.app.store

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Coalesces debounced KVStore writes. A write is deferred until a [settleMillis] quiet window
 * after the last request for the same key, so rapid mutations collapse into a single write.
 *
 * Per-key, not global: a request for one key cancels only that key's still-pending flush, never
 * another key's.
 */
object StoreFlush {
    private const val settleMillis = 250L
    /**
     * SupervisorJob: an action that throws fails only its own job. The scope and other keys'
     * flushes keep running.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val jobs = mutableMapOf<String, Job>()

    /** Schedule [action] to run [settleMillis] from now, cancelling any still-pending flush
     *  registered for the same [key]. */
    fun coalesce(key: String, action: () -> Unit) {
        synchronized(jobs) {
            jobs[key]?.cancel()
            jobs[key] = scope.launch {
                // A newer request for this key during this delay cancels the job, so only the last
                // action within the window runs.
                delay(settleMillis)
                try {
                    action()
                } finally {
                    synchronized(jobs) {
                        if (jobs[key] === coroutineContext[Job]) jobs.remove(key)
                    }
                }
            }
        }
    }
}
