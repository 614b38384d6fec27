/*
 * Checks the Event factories, value equality, hashCode and toString, and that Encoding values
 * compare by name.
 */
package app.transport.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class EventTest {
  @Test
  public void factoriesSetPayloadAndPriority() {
    Event<String> low = Event.ofVeryLow("a");
    assertEquals("a", low.getPayload());
    assertEquals(Priority.VERY_LOW, low.getPriority());
    assertNull(low.getCode());
    assertEquals(Priority.HIGHEST, Event.ofHighest("a").getPriority());
    // toString lists code, payload and priority in that order, and a null code prints as null.
    assertEquals("Event{code=null, payload=a, priority=VERY_LOW}", low.toString());
  }

  @Test
  public void equalEventsHashAlike() {
    assertEquals(Event.ofHighest("a"), Event.ofHighest("a"));
    assertEquals(Event.ofHighest("a").hashCode(), Event.ofHighest("a").hashCode());
    assertNotEquals(Event.ofHighest("a"), Event.ofVeryLow("a"));
    assertNotEquals(Event.ofHighest("a"), Event.ofHighest("b"));
    // An AutoValueEvent with code 1 differs from a factory event with the same payload and
    // priority, so code takes part in equals.
    assertNotEquals(Event.ofHighest("a"), new AutoValueEvent<>(1, "a", Priority.HIGHEST));
    // Different hashes are asserted here, so hashCode must use priority, not only equals.
    assertNotEquals(Event.ofHighest("a").hashCode(), Event.ofVeryLow("a").hashCode());
  }

  @Test
  public void aNullPayloadIsRefused() {
    // The factories reject a null payload at once with a NullPointerException whose message is
    // exactly Null payload.
    NullPointerException error = assertThrows(NullPointerException.class, () -> Event.ofVeryLow(null));
    assertEquals("Null payload", error.getMessage());
  }

  @Test
  public void encodingsAreEqualByName() {
    assertEquals(Encoding.of("proto"), Encoding.of("proto"));
    assertEquals(Encoding.of("proto").hashCode(), Encoding.of("proto").hashCode());
    assertNotEquals(Encoding.of("proto"), Encoding.of("json"));
    // The name appears quoted inside Encoding{...}.
    assertEquals("Encoding{name=\"proto\"}", Encoding.of("proto").toString());
  }
}
