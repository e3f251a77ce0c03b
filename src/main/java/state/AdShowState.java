/*
 * Two outcomes for an ad: show it or discard it.
 */
package state;

public enum AdShowState {
    SHOW, DISCARD
}
