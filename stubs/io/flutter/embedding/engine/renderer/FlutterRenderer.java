// Stand-in for the Flutter engine's renderer, the texture registry handed to plugins.
package io.flutter.embedding.engine.renderer;

import io.flutter.view.TextureRegistry;

public class FlutterRenderer implements TextureRegistry {
}
