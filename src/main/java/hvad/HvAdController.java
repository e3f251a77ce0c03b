package hvad;

import android.view.ViewGroup;

import com.baidu.searchbox.novel.ad.video.hv.NovelAdHvPlayer;
import com.baidu.searchbox.story.ad.NovelAdRootView;
import com.example.novelaarmerge.R;

import addata.VideoInfo;
import aditem.PhraseStyle;

/**
 * Plays a large video ad in the video holder of the root's ad container with the host's player;
 * one player at a time.
 */
public class HvAdController {
    public static NovelAdHvPlayer player;
    public static VideoInfo currentItem;
    public static NovelAdRootView currentRootView;
    public static String currentSource;
    public static PhraseStyle currentStyle;
    public static ViewGroup currentContainer;
    public static Object currentCallback; // a host callback of the bound video; cleared on release
    private static boolean pausedByLifecycle;

    public final boolean autoPlay;

    public HvAdController(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void bind(VideoInfo info, NovelAdRootView root, String source, PhraseStyle style) {
        if (player == null) {
            player = new NovelAdHvPlayer(root.getContext());
        }
        currentItem = info;
        currentRootView = root;
        currentSource = source;
        currentStyle = style;
        currentContainer = root.findViewById(R.id.ad_video_holder);
        player.play(currentContainer, info.url, autoPlay);
    }

    /**
     * Binds the video again after the activity restarts, if this controller plays one.
     */
    public void rebind(VideoInfo info, NovelAdRootView root) {
        if (currentItem != null) {
            bind(info, root, currentSource, currentStyle);
        }
    }

    public static void pauseAll(boolean lifecycle) {
        if (player != null) {
            player.pause();
            pausedByLifecycle = lifecycle;
        }
    }

    /**
     * Resumes a player paused the same way (by the lifecycle or not), or any paused one when forced.
     */
    public static void resumeAll(boolean lifecycle, boolean force) {
        if (player != null && (force || pausedByLifecycle == lifecycle)) {
            player.resume();
        }
    }
}
