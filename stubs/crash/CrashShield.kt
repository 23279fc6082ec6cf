// Stand-in name: the analytics/ads SDK crash shield, home ac.CrashShield (JOINS R36).
package crash

typealias CrashShield = ac.CrashShield
