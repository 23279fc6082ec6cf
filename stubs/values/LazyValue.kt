// Stand-in: Kotlin's Lazy under another name (JOINS R44).
package values

typealias LazyValue = Lazy<Any?>
