// Stand-in name: the Firebase app object under another package, home appcore.AppInstance (JOINS R43).
package firebaseapp

typealias AppInstance = appcore.AppInstance
