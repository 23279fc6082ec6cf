// Stand-in names: Media3's ExtractorsFactory and Extractor under an obfuscated package, homes
// extractor.ExtractorSource and extractor.Extractor; b, i, c, j are its four methods.
package x6

import android.net.Uri
import extractor.ExtractorSource
import subtitles.CueParser

typealias n_2 = extractor.Extractor

interface q_2 : ExtractorSource {
    fun b(options: t7.o_2.a_2?): q_2

    fun i(enabled: Boolean): q_2

    fun c(): Array<n_2>

    fun j(uri: Uri?, headers: Map<*, *>?): Array<n_2>

    override fun withConfig(factory: CueParser.Factory?): ExtractorSource = b(factory)

    override fun withFlag(enabled: Boolean): ExtractorSource = i(enabled)

    override fun createComponents(): Array<n_2> = c()

    override fun getComponentsFor(uri: Uri?, map: Map<*, *>?): Array<n_2> = j(uri, map)
}
