package vvad;

import com.baidu.searchbox.novel.ad.video.vv.NovelAdVvPlayer;
import com.baidu.searchbox.story.ad.NovelAdRootView;
import com.example.novelaarmerge.R;

import addata.VideoInfo;
import aditem.PhraseStyle;

/**
 * Plays a vertical video ad in the video holder of the root's ad container with the host's
 * player; one player at a time.
 */
public class VvAdController {
    public static NovelAdVvPlayer player;
    public static VideoInfo currentItem;
    public static NovelAdRootView currentRootView;
    public static PhraseStyle currentStyle;
    private static boolean pausedByLifecycle;

    public final boolean autoPlay;

    public VvAdController(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void bind(VideoInfo info, NovelAdRootView root, String source, PhraseStyle style) {
        if (player == null) {
            player = new NovelAdVvPlayer(root.getContext());
        }
        currentItem = info;
        currentRootView = root;
        currentStyle = style;
        player.play(root.findViewById(R.id.ad_video_holder), info.url, autoPlay);
    }

    /**
     * Binds the video again after the activity restarts, if this controller plays one.
     */
    public void rebind(VideoInfo info, NovelAdRootView root) {
        if (currentItem != null) {
            bind(info, root, null, currentStyle);
        }
    }

    public static void pauseAll(boolean lifecycle) {
        if (player != null) {
            player.pause();
            pausedByLifecycle = lifecycle;
        }
    }

    public static void resumeAll(boolean lifecycle, boolean force) {
        if (player != null && (force || pausedByLifecycle == lifecycle)) {
            player.resume();
        }
    }
}
