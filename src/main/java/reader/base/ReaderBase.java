/*
 * Component base whose static prepare currently does nothing.
 */
package reader.base;

import component.Component;

public abstract class ReaderBase implements Component {

    public static void prepare() {
    }
}
