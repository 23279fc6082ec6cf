// Stand-in name: the analytics/ads SDK crash shield, home ac.CrashShield (JOINS R36).
package shield

typealias CrashShield = ac.CrashShield
