/*
 * The video part of an ad: its url, type and extra string.
 */
package addata;

public class VideoInfo {
    public String url;
    public String type;
    public String extra;
}
