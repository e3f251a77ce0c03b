package port;

import com.sjm.sjmsdk.ad.SjmSize;

/** A native express ad for a placement, shown in a container. */
public interface NativeExpressAdPort {
    void load();

    void setAdSize(SjmSize size);

    void setAutoShow(boolean autoShow);

    int getState();
}
