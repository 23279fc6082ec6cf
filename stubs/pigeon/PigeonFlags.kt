// Stand-in for constants of a plugin's Pigeon-generated API (read, not used).
package pigeon

class ModelRegistry {
    object Flags { val value = 0 }
}

class PigeonBinding {
    object Inputs { val value = 0 }

    object Outputs { val value = 1 }
}

class PigeonStatus {
    object Flags { val value = 0 }
}
