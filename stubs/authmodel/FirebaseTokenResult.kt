// Stand-in name for Firebase's token result.
package authmodel

typealias FirebaseTokenResult = tokens.TokenResult
