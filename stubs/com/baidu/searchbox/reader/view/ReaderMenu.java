package com.baidu.searchbox.reader.view;

/**
 * Stand-in for the host app's reader menu; the library calls none of its members.
 */
public class ReaderMenu {
}
