// Stand-in: Gson's ObjectConstructor under another name (JOINS R34).
package reflection

typealias ProviderSource = gsoninternal.InstanceConstructor<Any?>
