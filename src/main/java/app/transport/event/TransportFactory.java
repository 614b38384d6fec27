package app.transport.event;

/**
 * Returns an EventTransport built from a name, a payload type, an Encoding and a payload-to-bytes
 * transformer.
 */
public interface TransportFactory {

    <T> EventTransport<T> getTransport(String name,
                                       Class<T> payloadType, Encoding encoding, Transformer<T, byte[]> payloadTransformer);
}
