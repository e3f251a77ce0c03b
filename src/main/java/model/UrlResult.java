/*
 * Holds one public url string that callers set and read directly.
 */
package model;

public class UrlResult {
    public String url;
}
