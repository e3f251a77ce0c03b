/*
 * Holds the content items an AdData carries, each with its reward rule.
 */
package addata;

import java.util.List;

public class AdContent {
    public List<AdContentItem> items;
}
