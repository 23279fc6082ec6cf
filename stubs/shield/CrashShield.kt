// Stand-in name: the analytics/ads SDK crash shield, home ac.CrashShield.
package shield

typealias CrashShield = ac.CrashShield
