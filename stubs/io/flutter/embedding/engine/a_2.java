// Stand-in for the Flutter engine (not rebuilt): its Dart executor (the messenger), renderer and plugins.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.renderer.FlutterRenderer;

public class a_2 {
    public final lk.a_2 dartExecutor = new lk.a_2();
    public final FlutterRenderer renderer = new FlutterRenderer();
    public final kk.a_2 plugins;

    public a_2(Context context) {
        plugins = new kk.a_2(context, this);
    }
}
