// Stand-in: Okio's BufferedSource, as a buffered stream that can look ahead for a byte order mark.
package wn;

import java.io.BufferedInputStream;
import java.io.InputStream;

public class j_2 extends BufferedInputStream {
    public j_2(InputStream in) {
        super(in);
    }
}
