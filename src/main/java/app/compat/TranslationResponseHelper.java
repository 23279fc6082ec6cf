/*
 * Reads the translated text from a view translation response, looked up under the android:text
 * key.
 */
package app.compat;

import android.view.translation.TranslationResponseValue;
import android.view.translation.ViewTranslationResponse;

public final class TranslationResponseHelper {
    public static TranslationResponseValue getTranslatedText(ViewTranslationResponse response) {
        return response.getValue("android:text");
    }
}
