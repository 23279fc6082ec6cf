package videoplayer;

public final class RotationDegrees {
    /**
     * The code of a rotation: 1 for 0 degrees, 2 for 90, 3 for 180 and 4 for 270. Any other value
     * throws IllegalArgumentException.
     */
    public static int fromDegrees(int rotationDegrees) {
        if (rotationDegrees < 0 || rotationDegrees > 270 || rotationDegrees % 90 != 0) {
            throw new IllegalArgumentException("Unknown rotation: " + rotationDegrees);
        }
        return rotationDegrees / 90 + 1;
    }
}
