// Stand-in name for Firebase components' provider failure (JOINS R35).
package errors

typealias RuntimeFailure = providers.ProviderException
