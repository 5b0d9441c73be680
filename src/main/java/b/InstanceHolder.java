package b;

public abstract class InstanceHolder {
  /**
   * One SharedStore, created when this class loads and shared by all readers.
   */
  public static final SharedStore instance = new SharedStore();
}
