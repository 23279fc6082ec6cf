// Stand-in name: the analytics/ads SDK crash shield, home crash.CrashShield.
package shield

typealias CrashShield = crash.CrashShield
