package content

/** The event store's critical section under another name: its body is provide(). */
class ContentProviders {
    interface ContentProvider : sync.SyncGuard.ContentProvider {
        fun provide(): Any?

        override fun call(): Any? = provide()
    }
}
