// Stand-in name for a Firebase component handed out by a deferred provider (JOINS R35).
package provider

typealias ProviderResult = provided.ProviderResult
