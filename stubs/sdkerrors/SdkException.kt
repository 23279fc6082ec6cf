// Stand-in for the Firebase SDK's base exception.
package sdkerrors

open class SdkException(message: String?) : Exception(message)
