package com.baidu.searchbox.reader;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.reader.ReaderManager;

/**
 * Stand-in for the host app's reader service: takes the ENABLE_AUTO_SWITCH action's "enable"
 * extra into ReaderManager.autoSwitchEnabled.
 */
public class ReaderService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && "com.baidu.searchbox.reader.action.ENABLE_AUTO_SWITCH".equals(intent.getAction())) {
            ReaderManager.autoSwitchEnabled = intent.getBooleanExtra("enable", ReaderManager.autoSwitchEnabled);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
