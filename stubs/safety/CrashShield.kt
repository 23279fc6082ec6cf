// Stand-in name: the analytics/ads SDK crash shield, home ac.CrashShield (JOINS R36).
package safety

typealias CrashShield = ac.CrashShield
