package b;

/**
 * Unchecked, so callers need not declare it. It has a fixed message and no cause.
 */
public final class BindingException extends RuntimeException {
  public BindingException() {
    super("Failed to bind to the service.");
  }
}
