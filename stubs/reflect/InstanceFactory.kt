// Stand-in: Gson's ObjectConstructor under another name (JOINS R34).
package reflect

typealias InstanceFactory = gsoninternal.InstanceConstructor<Any?>
