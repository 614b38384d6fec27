/*
 * The abstract event type with a payload, an optional code and a Priority. Both factories set no
 * code and hand the payload to AutoValueEvent, which throws on null.
 */
package app.transport.event;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class Event<T> {
    public abstract T getPayload();

    @Nullable
    public abstract Integer getCode();

    public abstract Priority getPriority();

    public static <T> Event<T> ofVeryLow(T payload) {
        return new AutoValueEvent<>(null, payload,
                Priority.VERY_LOW);
    }

    public static <T> Event<T> ofHighest(T payload) {
        return new AutoValueEvent<>(null, payload,
                Priority.HIGHEST);
    }
}
