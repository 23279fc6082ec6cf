package plugin.binding;

import android.content.Context;

import androidx.lifecycle.c0_2;

import io.flutter.embedding.engine.renderer.FlutterRenderer;
import io.flutter.view.TextureRegistry;

import channels.BinaryMessenger;

public interface FlutterPlugin {
    void onAttachedToEngine(FlutterPluginBinding binding);

    void onDetachedFromEngine(FlutterPluginBinding binding);

    /**
     * Holds what a plugin receives on attach and detach. The fields are final and set once in the
     * constructor.
     */
    final class FlutterPluginBinding {
        public final Context applicationContext;
        public final io.flutter.embedding.engine.a_2 flutterEngine;
        public final BinaryMessenger binaryMessenger;
        public final TextureRegistry textureRegistry;
        public final c0_2 lifecycle;
        public final PluginListener pluginListener;

        /**
         * Concrete types are stored under their wider field types, so plugins see only those
         * types.
         */
        public FlutterPluginBinding(
                Context applicationContext,
                io.flutter.embedding.engine.a_2 flutterEngine,
                lk.a_2 binaryMessenger,
                FlutterRenderer textureRegistry,
                c0_2 lifecycle,
                kk.a_2.a_3 pluginListener) {
            this.applicationContext = applicationContext;
            this.flutterEngine = flutterEngine;
            this.binaryMessenger = binaryMessenger;
            this.textureRegistry = textureRegistry;
            this.lifecycle = lifecycle;
            this.pluginListener = pluginListener;
        }
    }

    /**
     * Marker interface with no methods.
     */
    interface PluginListener {

    }
}
