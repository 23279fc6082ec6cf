// Stand-in for Media3's DecoderCounters (decoder statistics handed to analytics listeners).
package mediadecoder;

public class DecoderCounters {
}
