package codec.tables;

public abstract class BaseChunk extends r.e_2 {
    /**
     * Final, so every subclass reports 9 and cannot override it.
     */
    @Override
    public final int g() {
        return 9;
    }

    public BaseChunk() {
        super(12);
    }
}
