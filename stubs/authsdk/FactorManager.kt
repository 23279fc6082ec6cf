// Stand-in: Firebase Auth's MultiFactor of one user under another package name.
package authsdk

typealias FactorManager = authmodel.FactorEnrollment
