// Stand-in for Media3's AudioRendererEventListener with its event dispatcher role.
package mediaupstream;

public interface AudioRendererEventListener {

    interface EventDispatcher {
    }
}
