package b;

public abstract class MathUtils {
  /**
   * The third term is subtracted, so combineSum(1, 2, 3, 4) is 4.
   */
  public static int combineSum(int i, int i2, int i3, int i4) {
    return i + i2 - i3 + i4;
  }
}
