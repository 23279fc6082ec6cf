// Stand-in name: the analytics/ads SDK crash shield, home ac.CrashShield.
package crash

typealias CrashShield = ac.CrashShield
