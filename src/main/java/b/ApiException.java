package b;

public final class ApiException extends Exception {
    public ApiException(String message) {
        super(message);
    }

    /**
     * Checked exception. The cause must be a CauseException, not an arbitrary Throwable.
     */
    public ApiException(String message, CauseException cause) {
        super(message, cause);
    }
}
