package b;

/**
 * Abstract with no members, so it cannot be instantiated or do anything alone.
 */
public abstract class EmptyMarker {
}
