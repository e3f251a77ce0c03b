package engine.activity;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;

import app.reader.BookInfo;
import app.reader.ReaderManager;
import app.reader.ReaderMethodDispatcher;

import core.ReaderHost;
import core.ThemeChangeEvent;

import engine.host.ReaderHostImpl;
import engine.library.ReaderLibrary;

import event.EventCenter;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import shift.ShiftViewController;

import ui.UiManager;

/**
 * Where the reader starts: opens the "book_info" extra's book in a new host, asks the host app
 * for its chapters, and hands the host to the places that read it whenever this reader comes to
 * the front, until it is destroyed.
 */
public class ReaderActivity extends Activity {
    public ReaderHostImpl host;
    public ZLAndroidWidget widget;
    private boolean nightMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        host = new ReaderHostImpl(this, (BookInfo) getIntent().getSerializableExtra("book_info"));
        widget = new ZLAndroidWidget(this, new ShiftViewController(host.progressTracker));
        widget.setTextSize(UiManager.getInstance().getSettings().fontSize.getValue());
        setContentView(widget);
        nightMode = host.isNightMode();
        new ReaderMethodDispatcher();
        host.loadChapters();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ReaderHost.instance = host;
        ReaderManager.getInstance(this).readerHost = host;
        ReaderLibrary.setActivity(this);
        host.ready = true;
        host.paused = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        host.paused = true;
    }

    /**
     * The manifest hands night-mode changes to the open reader, which tells the ad view.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (host.isNightMode() != nightMode) {
            nightMode = !nightMode;
            EventCenter.getInstance().post(new ThemeChangeEvent());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ReaderHost.instance == host) {
            ReaderHost.instance = null;
            ReaderManager.sInstance.readerHost = null;
            ReaderLibrary.setActivity(null);
        }
    }
}
