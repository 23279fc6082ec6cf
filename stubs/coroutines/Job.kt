// Name for kotlinx.coroutines' Job (JOINS R42): the served library does the work.
package coroutines

typealias Job = kotlinx.coroutines.Job
