/*
 * One ad's data: its type, extra string, click url, image urls and video info.
 */
package addata;

import java.util.List;

public class AdInfo {
    public String type;
    public String extra;
    public String clickUrl;
    public List<String> images;
    public VideoInfo videoInfo;

    /**
     * Returns the stored video info as it is, null included.
     */
    public VideoInfo getVideoInfo() {
        return videoInfo;
    }
}
