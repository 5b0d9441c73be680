package b;

public abstract class ListScaler {
  public static CopyableList scale(CopyableList list, int factor) {
    // Capacity is factor times size, so 3 items at factor 2 ask for 6.
    return list.copyWithCapacity(factor * list.size());
  }
}
