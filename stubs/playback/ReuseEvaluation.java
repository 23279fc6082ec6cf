// Stand-in for Media3's DecoderReuseEvaluation under another name; mediadecoder.DecoderReuseEvaluation extends it.
package playback;

public class ReuseEvaluation {
}
