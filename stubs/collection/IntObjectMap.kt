// Stand-in for androidx.collection's IntObjectMap: open addressing over capacity 2^n - 1 slots. metadata
// holds one byte per slot, eight to a Long (0x80 empty, below 0x80 full), then the sentinel byte 0xFF.
package collection

class IntObjectMap<V> {
    var keys = IntArray(0)
    var values = arrayOfNulls<Any?>(0)
    var metadata = LongArray(0)
    private var size = 0

    init {
        allocate(7)
    }

    private fun allocate(capacity: Int) {
        keys = IntArray(capacity)
        values = arrayOfNulls(capacity)
        metadata = LongArray((capacity + 9) / 8)
        clear()
    }

    fun clear() {
        metadata.fill(-0x7f7f7f7f7f7f7f80L)
        setByte(keys.size, 0xFF)
        values.fill(null)
        size = 0
    }

    private fun byteAt(slot: Int) = (metadata[slot shr 3] ushr ((slot and 7) shl 3) and 0xFF).toInt()

    private fun setByte(slot: Int, b: Int) {
        val shift = (slot and 7) shl 3
        metadata[slot shr 3] = metadata[slot shr 3] and (0xFFL shl shift).inv() or (b.toLong() shl shift)
    }

    private fun hash(key: Int) = key * -0x61c88647

    /** The slot holding key, or the empty slot where it would go. */
    private fun slotOf(key: Int): Int {
        var slot = Math.floorMod(hash(key) ushr 7, keys.size)
        while (byteAt(slot) != 0x80 && keys[slot] != key) slot = (slot + 1) % keys.size
        return slot
    }

    @Suppress("UNCHECKED_CAST")
    fun get(key: Int): V? = slotOf(key).let { if (byteAt(it) == 0x80) null else values[it] as V }

    fun set(key: Int, value: V) {
        if ((size + 1) * 8 > keys.size * 7) {
            val oldKeys = keys
            val oldValues = values
            val full = oldKeys.indices.filter { byteAt(it) != 0x80 }
            allocate(keys.size * 2 + 1)
            @Suppress("UNCHECKED_CAST")
            for (slot in full) set(oldKeys[slot], oldValues[slot] as V)
        }
        val slot = slotOf(key)
        if (byteAt(slot) == 0x80) {
            size++
            keys[slot] = key
            setByte(slot, hash(key) and 0x7F)
        }
        values[slot] = value
    }
}
