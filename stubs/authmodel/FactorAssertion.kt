// Stand-in for Firebase Auth's MultiFactorAssertion.
package authmodel

abstract class FactorAssertion
