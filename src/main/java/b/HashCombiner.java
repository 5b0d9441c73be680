package b;

public abstract class HashCombiner {
  public static int combine(int i, int i2, int i3) {
    // Integer.hashCode(i) equals i, so combine(2, 3, 4) is (2 + 3) * 4 = 20.
    return (Integer.hashCode(i) + i2) * i3;
  }
}
