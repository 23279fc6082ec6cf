// Stand-in for a Kotlin class reference as the serializer lookup sees it.
package reflect

interface ClassRef {
    fun simpleName(): String?
}
