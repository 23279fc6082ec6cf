// Stand-in name: Firebase's ComponentFactory, home components.ComponentCreator; createComponent and
// getScheduler are one method.
package components

interface Resolver : ComponentCreator {
    fun createComponent(target: ComponentLookup): Any?

    override fun getScheduler(lookup: ComponentLookup) = createComponent(lookup)
}
