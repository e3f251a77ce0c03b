/*
 * Entrance kinds for EntranceTracker; ENTRANCE is reported as "entrance".
 */
package entrance;

public enum EntranceType {
    ENTRANCE
}
