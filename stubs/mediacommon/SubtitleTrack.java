// Stand-in for a Media3 subtitle track type (only used as a parameter type).
package mediacommon;

public class SubtitleTrack {
}
