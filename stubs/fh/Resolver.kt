// Stand-in names: Firebase's ComponentFactory and ComponentContainer, homes components.ComponentCreator and
// components.ComponentLookup; createComponent and getScheduler are one method.
package fh

import components.ComponentCreator
import components.ComponentLookup

interface Resolver : ComponentCreator {
    fun createComponent(target: ViewHolderTarget): Any?

    override fun getScheduler(lookup: ComponentLookup) = createComponent(lookup)
}

typealias ViewHolderTarget = ComponentLookup
