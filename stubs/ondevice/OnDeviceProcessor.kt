// Stand-in for the analytics/ads SDK's on-device event processor (a crash-shield key here).
package ondevice

object OnDeviceProcessor
