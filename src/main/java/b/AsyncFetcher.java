package b;

public interface AsyncFetcher {

    /**
     * isReady and fetch are separate calls. fetch returns an untyped Object and takes an m3.d_2
     * last.
     */
    boolean isReady();

    Object fetch(String uri, int timeoutMillis, m3.d_2 callback);
}
