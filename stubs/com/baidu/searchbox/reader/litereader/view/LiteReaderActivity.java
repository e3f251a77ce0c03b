package com.baidu.searchbox.reader.litereader.view;

import engine.activity.ReaderActivity;

/**
 * Stand-in for the host app's lite reader activity; A1 gives the page it shows.
 */
public class LiteReaderActivity extends ReaderActivity {
    public int A1() {
        return host.getCurrentPage();
    }
}
