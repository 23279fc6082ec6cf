// Stand-in name: the analytics/ads SDK context, home sdk.AppContextProvider.
package gb

typealias AppContextProvider = sdk.AppContextProvider
