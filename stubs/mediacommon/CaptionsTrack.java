// Stand-in for a Media3 captions track type (only used as a parameter type).
package mediacommon;

public class CaptionsTrack {
}
