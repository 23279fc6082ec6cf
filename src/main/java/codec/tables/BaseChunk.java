/*
 * Passes 12 to the SizedChunk constructor and makes g() always return 9.
 */
package codec.tables;

import chunks.SizedChunk;

public abstract class BaseChunk extends SizedChunk {
    @Override
    public final int g() {
        return 9;
    }

    public BaseChunk() {
        super(12);
    }
}
