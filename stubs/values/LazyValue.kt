// Stand-in: Kotlin's Lazy under another name.
package values

typealias LazyValue = Lazy<Any?>
