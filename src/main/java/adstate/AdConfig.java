/*
 * Ad configuration with a single field, the source string.
 */
package adstate;

public class AdConfig {
    public String source;
}
