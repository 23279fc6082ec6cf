// Stand-in for Media3's MediaSourceEventListener.
package mediasource;

public interface AdaptiveMediaSourceEventListener {
}
