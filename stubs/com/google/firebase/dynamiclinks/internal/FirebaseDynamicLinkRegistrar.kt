// Stand-in for Firebase Dynamic Links' registrar: its factory makes the dynamic-links component for a container.
package com.google.firebase.dynamiclinks.internal

import components.ComponentLookup

object FirebaseDynamicLinkRegistrar {
    class DynamicLinks(val container: ComponentLookup)

    @JvmStatic
    fun createDynamicLinks(container: ComponentLookup): Any? = DynamicLinks(container)
}
