// Stand-in: the barcode-reader base class of codec.tables.CodeFormatter (no member is used).
package codec.tables;

public abstract class m_2 {
}
