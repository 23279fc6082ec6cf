package messaging

/** firebase_messaging's getToken result as the Dart side reads it: the token under "token". */
class TokenReply(token: String) : HashMap<String, Any?>() {
    init {
        put("token", token)
    }
}
