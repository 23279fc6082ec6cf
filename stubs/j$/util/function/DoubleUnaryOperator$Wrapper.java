// Stand-in for the core-library-desugaring wrapper that turns a desugared DoubleUnaryOperator into java.util.function's.
package j$.util.function;

public final class DoubleUnaryOperator$Wrapper {

    public static java.util.function.DoubleUnaryOperator convert(DoubleUnaryOperator operator) {
        return operator == null ? null : operator::applyAsDouble;
    }
}
