/*
 * Holds a page delay option, starting at PageDelay.Minute2.
 */
package settings;

import config.PageDelay;

public class PageDelaySetting {
    public PageDelay delay = PageDelay.Minute2;

    public PageDelay getDelay() {
        return delay;
    }
}
