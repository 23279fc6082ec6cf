// Name for kotlinx.coroutines' Job: the served library does the work.
package coroutines

typealias Job = kotlinx.coroutines.Job
