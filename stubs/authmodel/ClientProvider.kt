// Stand-in for Firebase Auth's internal user type (the sign-in service is not rebuilt).
package authmodel

interface ClientProvider
