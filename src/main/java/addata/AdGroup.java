/*
 * The list of ads in the ad group that a type 1 AdData holds.
 */
package addata;

import java.util.List;

public class AdGroup {
    public List<AdInfo> ads;
}
