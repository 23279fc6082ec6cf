// Stand-in for Media3's ExtractorsFactory: makes the extractors for a stream (also app.compat.TaskCompletionHandler).
package extractor;

import android.net.Uri;
import java.util.Map;

public interface ExtractorSource {
    ExtractorSource withConfig(subtitles.CueParser.Factory factory);

    ExtractorSource withFlag(boolean enabled);

    Extractor[] createComponents();

    Extractor[] getComponentsFor(Uri uri, Map map);
}
