// Names for kotlinx.coroutines' Job and CoroutineDispatcher: the served library does the work.
package dn

typealias BackgroundJob = kotlinx.coroutines.Job
typealias TaskDispatcher = kotlinx.coroutines.CoroutineDispatcher
