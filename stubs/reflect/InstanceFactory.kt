// Stand-in: Gson's ObjectConstructor under another name.
package reflect

typealias InstanceFactory = gsoninternal.InstanceConstructor<Any?>
