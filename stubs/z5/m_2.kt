// Stand-in name: the media source factory supplier Media3's player builder takes (home mediadecoder.SourceFactoryAdapter).
package z5

typealias m_2 = mediadecoder.SourceFactoryAdapter
