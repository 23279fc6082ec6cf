// Stand-in for the Flutter engine (not rebuilt): its Dart executor (the messenger), renderer and plugins.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.renderer.FlutterRenderer;

public class FlutterEngine {
    public final DartExecutor dartExecutor = new DartExecutor();
    public final FlutterRenderer renderer = new FlutterRenderer();
    public final FlutterEngineConnectionRegistry plugins;

    public FlutterEngine(Context context) {
        plugins = new FlutterEngineConnectionRegistry(context, this);
    }
}
