// Stand-in: the Maps SDK's RuntimeRemoteException under another name.
package mapmodel

typealias RemoteCallException = mapsmodel.RemoteCallException
