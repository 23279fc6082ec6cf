// Stand-in name: the analytics/ads SDK context, home sdk.AppContextProvider (JOINS R37).
package gb

typealias v_2 = sdk.AppContextProvider
