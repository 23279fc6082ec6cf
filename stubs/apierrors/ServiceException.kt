// Stand-in for a Firebase SDK's exception for a service that could not answer.
package apierrors

open class ServiceException(message: String?) : Exception(message)
