// Stand-in name: the analytics/ads SDK crash shield, home ac.CrashShield.
package safety

typealias CrashShield = ac.CrashShield
