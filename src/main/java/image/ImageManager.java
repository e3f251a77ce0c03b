package image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import logging.LogUtils;

/**
 * Loads images by url off the main thread.
 */
public final class ImageManager {

    private static final ImageManager INSTANCE = new ImageManager();

    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface Callback {
        void onBitmap(Bitmap bitmap);
    }

    private ImageManager() {
    }

    public static ImageManager getInstance() {
        return INSTANCE;
    }

    /**
     * Downloads the url's image on a worker thread, then sets it on the view and hands it to the
     * callback (when not null) on the main thread. A failed load leaves the view as it is.
     */
    public void getPreFetchBitmap(final String url, final ImageView view, final Callback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(url).openStream()) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    if (bitmap == null) {
                        return;
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            view.setImageBitmap(bitmap);
                            if (callback != null) {
                                callback.onBitmap(bitmap);
                            }
                        }
                    });
                } catch (Exception e) {
                    LogUtils.log(e.toString());
                }
            }
        });
    }
}
