// Stand-in for AndroidX Lifecycle's LifecycleRegistry (lifecycle-runtime is an AAR): keeps the state and
// every observer, and tells each event observer every event; one added late first gets the events up to the current state.
package androidx.lifecycle

class LifecycleRegistry(private val owner: LifecycleOwner) : Lifecycle() {
    private val observers = ArrayList<LifecycleObserver>()
    private var state = State.INITIALIZED

    override val currentState: State
        get() = state

    override fun addObserver(observer: LifecycleObserver) {
        observers.add(observer)
        val eventObserver = observer as? LifecycleEventObserver ?: return
        var reached = State.INITIALIZED
        while (reached < state) {
            val event = Event.upFrom(reached)!!
            eventObserver.onStateChanged(owner, event)
            reached = event.targetState
        }
    }

    override fun removeObserver(observer: LifecycleObserver) {
        observers.remove(observer)
    }

    fun handleLifecycleEvent(event: Event) {
        state = event.targetState
        observers.filterIsInstance<LifecycleEventObserver>().forEach { it.onStateChanged(owner, event) }
    }
}
