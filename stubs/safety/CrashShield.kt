// Stand-in name: the analytics/ads SDK crash shield, home crash.CrashShield.
package safety

typealias CrashShield = crash.CrashShield
