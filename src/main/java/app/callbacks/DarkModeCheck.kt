/*
 * Reports whether the resources' current configuration is in night mode, by masking the night bits
 * of uiMode and comparing them.
 */
package app.callbacks

import android.content.res.Configuration
import android.content.res.Resources

object DarkModeCheck : Function1<Resources, Boolean> {
    override fun invoke(resources: Resources): Boolean {
        return resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    }
}
