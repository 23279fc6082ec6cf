// Stand-in name for a Firebase component handed out by a deferred provider.
package provider

typealias ProviderResult = provided.ProviderResult
