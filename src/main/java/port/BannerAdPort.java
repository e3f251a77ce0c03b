package port;

import android.view.ViewGroup;

/** A banner ad for a slot, shown in a container. */
public interface BannerAdPort {
    void load();

    void setAdIndex(int index);

    void setContainer(ViewGroup container);

    int getState();
}
