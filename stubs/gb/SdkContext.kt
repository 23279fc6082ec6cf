// Stand-in name: the analytics/ads SDK context, home sdk.AppContextProvider (JOINS R37).
package gb

typealias SdkContext = sdk.AppContextProvider
