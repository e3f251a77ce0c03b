package engine.activity;

import android.app.Activity;
import android.os.Bundle;

import app.reader.BookInfo;
import app.reader.ReaderManager;
import app.reader.ReaderMethodDispatcher;

import core.ReaderHost;

import engine.host.ReaderHostImpl;
import engine.library.ReaderLibrary;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import shift.ShiftViewController;

/**
 * Where the reader starts: opens the "book_info" extra's book in a new host and hands the host
 * to the places that read it, until this reader is destroyed.
 */
public class ReaderActivity extends Activity {
    public ReaderHostImpl host;
    public ZLAndroidWidget widget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        host = new ReaderHostImpl(this, (BookInfo) getIntent().getSerializableExtra("book_info"));
        widget = new ZLAndroidWidget(this, new ShiftViewController(host.progressTracker));
        setContentView(widget);
        ReaderHost.instance = host;
        ReaderManager.getInstance(this).readerHost = host;
        ReaderLibrary.setActivity(this);
        new ReaderMethodDispatcher();
    }

    @Override
    protected void onResume() {
        super.onResume();
        host.ready = true;
        host.paused = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        host.paused = true;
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
