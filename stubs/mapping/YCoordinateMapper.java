// Stand-in for a Compose text coordinate mapper (y), a desugared DoubleUnaryOperator.
package mapping;

public interface YCoordinateMapper extends j$.util.function.DoubleUnaryOperator {
}
