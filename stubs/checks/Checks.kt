// Stand-in name: Media3's Assertions under another name (home checks.Assertions).
package checks

typealias Checks = Assertions
