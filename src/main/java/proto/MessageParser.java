package proto;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads one message from a stream.
 */
public interface MessageParser<T> {
    T parseFrom(InputStream in) throws IOException;
}
