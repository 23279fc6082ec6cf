// Stand-in name for Firebase components' provider failure.
package errors

typealias RuntimeFailure = providers.ProviderException
