package b;

public abstract class RegistryHolder {
  /**
   * One SharedRegistry, created when this class loads and shared by all readers.
   */
  public static final SharedRegistry instance = new SharedRegistry();
}
