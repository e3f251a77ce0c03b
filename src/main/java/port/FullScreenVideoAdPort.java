package port;

/** A full-screen video ad for a slot, shown over the activity. */
public interface FullScreenVideoAdPort {
    void load();

    void showAd();

    int getState();
}
