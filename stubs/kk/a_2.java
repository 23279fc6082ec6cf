// Stand-in for the Flutter engine's plugin registry: builds the plugins' binding, attaches and detaches them.
package kk;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

import plugin.binding.FlutterPlugin;

public class a_2 {
    private final Map<Class<?>, FlutterPlugin> plugins = new LinkedHashMap<>();
    private final FlutterPlugin.FlutterPluginBinding binding;

    public a_2(Context context, io.flutter.embedding.engine.a_2 engine) {
        binding = new FlutterPlugin.FlutterPluginBinding(context.getApplicationContext(), engine,
                engine.dartExecutor, engine.renderer, new plugin.PluginLifecycle(), new a_3());
    }

    /** Attaches the plugin, unless one of its class is attached already. */
    public void add(FlutterPlugin plugin) {
        if (plugins.putIfAbsent(plugin.getClass(), plugin) == null) {
            plugin.onAttachedToEngine(binding);
        }
    }

    public void removeAll() {
        for (FlutterPlugin plugin : plugins.values()) {
            plugin.onDetachedFromEngine(binding);
        }
        plugins.clear();
    }

    public static class a_3 implements FlutterPlugin.PluginListener {
    }
}
