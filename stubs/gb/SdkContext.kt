// Stand-in name: the analytics/ads SDK context, home sdk.AppContextProvider.
package gb

typealias SdkContext = sdk.AppContextProvider
