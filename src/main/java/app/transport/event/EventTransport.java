package app.transport.event;

/**
 * Contract for delivering Event values, either through send or through schedule with a callback.
 */
public interface EventTransport<T> {

    void send(Event<T> event);

    void schedule(Event<T> event, SchedulerCallback callback);

}
