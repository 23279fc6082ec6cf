// Stand-in name: the analytics/ads SDK context, home sdk.AppContextProvider.
package gb

typealias v_2 = sdk.AppContextProvider
