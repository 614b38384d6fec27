package app.transport.event;

import androidx.annotation.Nullable;

/**
 * Receives the outcome of a schedule call, with a nullable Exception as its argument.
 */
public interface SchedulerCallback {
    void onSchedule(@Nullable Exception error);
}
