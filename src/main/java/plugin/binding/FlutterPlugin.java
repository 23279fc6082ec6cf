/*
 * Declares the attach and detach calls a plugin implements and the binding object passed to both.
 * The binding bundles the app context, engine, messenger, texture registry, lifecycle and
 * listener. Its constructor takes engine-side concrete types (DartExecutor, FlutterRenderer, the
 * registry's DefaultPluginListener) and stores them in fields of the more general types.
 * PluginListener declares no methods.
 */
package plugin.binding;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineConnectionRegistry;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.renderer.FlutterRenderer;
import io.flutter.view.TextureRegistry;

import channels.BinaryMessenger;

public interface FlutterPlugin {
    void onAttachedToEngine(FlutterPluginBinding binding);

    void onDetachedFromEngine(FlutterPluginBinding binding);

    final class FlutterPluginBinding {
        public final Context applicationContext;
        public final FlutterEngine flutterEngine;
        public final BinaryMessenger binaryMessenger;
        public final TextureRegistry textureRegistry;
        public final Lifecycle lifecycle;
        public final PluginListener pluginListener;

        public FlutterPluginBinding(
                Context applicationContext,
                FlutterEngine flutterEngine,
                DartExecutor binaryMessenger,
                FlutterRenderer textureRegistry,
                Lifecycle lifecycle,
                FlutterEngineConnectionRegistry.DefaultPluginListener pluginListener) {
            // Every field is final and set once here; the constructor does not check any argument
            // for null.
            this.applicationContext = applicationContext;
            this.flutterEngine = flutterEngine;
            this.binaryMessenger = binaryMessenger;
            this.textureRegistry = textureRegistry;
            this.lifecycle = lifecycle;
            this.pluginListener = pluginListener;
        }
    }

    interface PluginListener {

    }
}
