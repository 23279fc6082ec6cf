// Stand-in for a Compose text coordinate mapper (x), a desugared DoubleUnaryOperator.
package mapping;

public interface XCoordinateMapper extends j$.util.function.DoubleUnaryOperator {
}
