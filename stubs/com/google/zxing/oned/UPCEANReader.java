// Stand-in for ZXing's UPCEANReader, the base class of codec.tables.CodeFormatter (no member is used).
package com.google.zxing.oned;

public abstract class UPCEANReader {
}
