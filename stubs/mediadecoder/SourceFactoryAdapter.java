// Stand-in for the supplier lambda Media3's player builder takes: it supplies the factory given.
package mediadecoder;

import java.util.function.Supplier;

import mediasource.MediaSource.MediaSourceFactory;

public class SourceFactoryAdapter implements Supplier<MediaSourceFactory> {
    private final MediaSourceFactory factory;

    public SourceFactoryAdapter(MediaSourceFactory factory) {
        this.factory = factory;
    }

    @Override
    public MediaSourceFactory get() {
        return factory;
    }
}
