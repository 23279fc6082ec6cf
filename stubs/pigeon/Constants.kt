// Stand-in for constants of a plugin's Pigeon-generated API (read, not used).
package pigeon

class Constants {
    object ReplyState { const val INITIAL = 0 }

    object ReplyCode { const val INITIAL = 0 }
}
