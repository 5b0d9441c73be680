package b;

/**
 * No-op.
 */
public final class NullSourceProvider implements SourceProvider {

  @Override
  public final AsyncFetcher findSource(String name) {
    w3.l_2.e(name, "name");
    return null;
  }
}
