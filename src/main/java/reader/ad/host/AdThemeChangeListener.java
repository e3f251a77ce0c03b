/*
 * Registered under EVENT_TAG_THEME_CHANGE by registerThemeListener. Each theme event re-applies
 * the host's background, passing the current night-mode flag.
 */
package reader.ad.host;

import listener.EventCallback;
import theme.ThemeUtils;

public class AdThemeChangeListener implements EventCallback {
    public final ReaderAdViewProcessor host;

    public AdThemeChangeListener(ReaderAdViewProcessor host) {
        this.host = host;
    }

    @Override
    public void onEvent(Object obj) {
        this.host.refreshBackground(ThemeUtils.isNightMode());
    }
}
