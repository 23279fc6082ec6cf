// Stand-in name for Firebase's token result (JOINS R14).
package authmodel

typealias FirebaseTokenResult = tokens.TokenResult
