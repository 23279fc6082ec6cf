// Stand-in: Gson's UnsafeAllocator under another name (JOINS R34).
package reflect

typealias InstanceAllocator = com.google.gson.internal.UnsafeAllocator
