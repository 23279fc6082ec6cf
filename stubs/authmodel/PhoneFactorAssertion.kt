// Stand-in for Firebase Auth's phone second factor.
package authmodel

class PhoneFactorAssertion(val credential: PhoneCredential) : FactorAssertion()
