// Stand-in name: Firebase's token result, home tokens.TokenResult (JOINS R14).
package results

typealias TokenResult = tokens.TokenResult
