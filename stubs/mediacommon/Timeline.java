// Stand-in for Media3's Timeline (a value type here: no member is read).
package mediacommon;

public class Timeline {
}
