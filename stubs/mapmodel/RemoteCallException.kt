// Stand-in: the Maps SDK's RuntimeRemoteException under another name (JOINS R22).
package mapmodel

typealias RemoteCallException = mapsmodel.RemoteCallException
