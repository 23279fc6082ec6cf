// Stand-in for the core-library-desugaring DoubleUnaryOperator.
package j$.util.function;

public interface DoubleUnaryOperator {
    double applyAsDouble(double operand);
}
