// Stand-in for AndroidX fragment's default special-effects controller.
package androidx.fragment.app;

import android.view.ViewGroup;

public class DefaultSpecialEffectsController extends SpecialEffectsController {
    public DefaultSpecialEffectsController(ViewGroup container) {
        super(container);
    }
}
