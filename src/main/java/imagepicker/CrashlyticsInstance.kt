package imagepicker

/** image_picker's plugin: a call needs the delegate of the activity the plugin is attached to. */
class CrashlyticsInstance(@JvmField var host: CrashlyticsHost?) {
    fun activeHost() = host
}
