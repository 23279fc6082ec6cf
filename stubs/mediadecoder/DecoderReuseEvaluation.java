// Stand-in for Media3's DecoderReuseEvaluation; also a playback.ReuseEvaluation.
package mediadecoder;

public class DecoderReuseEvaluation extends playback.ReuseEvaluation {
}
