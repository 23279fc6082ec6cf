// Stand-in name: the Firebase app object under another package, home appcore.AppInstance.
package firebaseapp

typealias AppInstance = appcore.AppInstance
