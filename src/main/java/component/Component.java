package component;

/**
 * Marker type for the parts that the host app plugs into the reader.
 */
public interface Component {
}
