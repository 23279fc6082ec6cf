// Stand-in for Media3's FlagSet under another name; the home is mediacommon.FlagSet.
package media;

public class Flags extends mediacommon.FlagSet {
    public Flags(int... flags) {
        super(flags);
    }
}
