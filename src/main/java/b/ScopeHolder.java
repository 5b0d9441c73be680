package b;

public abstract class ScopeHolder {
  /**
   * One SharedScope per class load, shared by every reader of this field.
   */
  public static final SharedScope scope = new SharedScope();
}
