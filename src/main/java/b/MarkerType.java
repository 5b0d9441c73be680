package b;

/**
 * Marker interface with no methods of its own.
 */
public interface MarkerType extends SdkComponent {
}
