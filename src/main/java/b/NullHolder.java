package b;

public abstract class NullHolder {
  /**
   * One NullValue, created when this class loads and shared by all readers.
   */
  public static final NullValue instance = new NullValue();
}
