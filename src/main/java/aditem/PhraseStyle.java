/*
 * Two style flags, highlight and emphasis, that AdData carries as its phrase style.
 */
package aditem;

public class PhraseStyle {
    public boolean highlight;
    public boolean emphasis;
}
