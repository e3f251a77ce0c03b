/*
 * Receives payloads, with one method for accepted payloads and one for rejected ones.
 */
package ad.adapter;

public interface AdSink {
    void accept(Object payload);
    void reject(Object payload);
}
