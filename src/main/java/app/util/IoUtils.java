package app.util;

import java.io.Closeable;

/**
 * Any failure while closing leaves this class unchecked, even when it is a checked exception.
 */
public abstract class IoUtils {
    // Closes the closeable; if e is set, a failure while closing is attached to e as suppressed
    public static final void closeSafely(Closeable closeable, Throwable e) {
        try {
            if (closeable != null) {
                // With no pending error, a failure from close propagates to the caller instead of
                // being attached.
                if (e == null) {
                    closeable.close();
                    return;
                }
                try {
                    closeable.close();
                } catch (Throwable it) {
                    e.addSuppressed(it);
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable is rethrown unchanged; this method never
        // returns normally.
        throw (T) thrown;
    }
}
