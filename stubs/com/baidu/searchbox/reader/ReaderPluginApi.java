package com.baidu.searchbox.reader;

import app.reader.ReaderManager;

/**
 * Stand-in for the host app's plug-in API: the object whose public methods
 * ReaderMethodDispatcher calls by name; these answer from the open reader.
 */
public class ReaderPluginApi {
    private static final ReaderPluginApi INSTANCE = new ReaderPluginApi();

    public static ReaderPluginApi getInstance() {
        return INSTANCE;
    }

    public String getBookId() {
        return ReaderManager.sInstance.getBookId();
    }

    public void setFontSize(int fontSize) {
        ReaderManager.sInstance.setFontSize(fontSize);
    }
}
