// Stand-in: Gson's ObjectConstructor under another name.
package reflection

typealias ProviderSource = gsoninternal.InstanceConstructor<Any?>
