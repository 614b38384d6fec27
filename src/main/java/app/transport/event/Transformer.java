/*
 * One-method interface, so a lambda can serve as a Transformer.
 */
package app.transport.event;

/**
 * Turns a value of type T into one of type U, e.g. a payload into its bytes.
 */
public interface Transformer<T, U> {
    U apply(T input);
}
