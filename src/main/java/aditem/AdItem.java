/*
 * Holds one AdItemInfo in a final field set by the constructor.
 */
package aditem;

public class AdItem {
    public final AdItemInfo info;

    public AdItem(AdItemInfo info) {
        this.info = info;
    }
}
