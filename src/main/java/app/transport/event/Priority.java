/*
 * Two send urgencies; in declared order, VERY_LOW comes before HIGHEST.
 */
package app.transport.event;

/**
 * How urgently an event is to be sent; Event's factories use the two ends.
 */
public enum Priority {
    VERY_LOW,
    HIGHEST
}
