// Stand-in for Tink's proto OutputPrefixType, in its declaration order (the number is the ordinal).
package proto;

public enum OutputPrefixType {
    UNKNOWN_PREFIX, TINK, LEGACY, RAW, CRUNCHY;

    public int getNumber() {
        return ordinal();
    }
}
