// Stand-in name: Firebase's token result, home tokens.TokenResult.
package results

typealias TokenResult = tokens.TokenResult
