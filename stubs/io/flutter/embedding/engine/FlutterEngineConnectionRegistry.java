// Stand-in for the Flutter engine's plugin registry: builds the plugins' binding, attaches and detaches them.
package io.flutter.embedding.engine;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import java.util.LinkedHashMap;
import java.util.Map;

import plugin.binding.FlutterPlugin;

public class FlutterEngineConnectionRegistry implements LifecycleOwner {
    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    private final Map<Class<?>, FlutterPlugin> plugins = new LinkedHashMap<>();
    private final FlutterPlugin.FlutterPluginBinding binding;

    public FlutterEngineConnectionRegistry(Context context, FlutterEngine engine) {
        binding = new FlutterPlugin.FlutterPluginBinding(context.getApplicationContext(), engine,
                engine.dartExecutor, engine.renderer, lifecycle, new DefaultPluginListener());
    }

    /** The lifecycle handed to plugins. */
    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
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

    public static class DefaultPluginListener implements FlutterPlugin.PluginListener {
    }
}
