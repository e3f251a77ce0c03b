package config;

/**
 * Page-turn animations; ReaderManager maps codes to and from these ordinals, so the order
 * matters: setScrollAnimation's codes 0 to 3 (none, shift, curl, scroll) read back unchanged.
 */
public enum ScrollAnimation {
    none,
    curl,
    slide,
    shift,
    scroll
}
