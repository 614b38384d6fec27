/*
 * An immutable named value whose equality and hash depend only on the name string.
 */
package app.transport.event;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class Encoding {
  private final String name;

  private Encoding(@NonNull String name) {
    // @NonNull is not enforced at runtime, so this check is what makes of(null) throw.
    if (name == null) {
      throw new NullPointerException("name is null");
    }
    this.name = name;
  }

  public static Encoding of(@NonNull String name) {
    return new Encoding(name);
  }

  public String getName() {
    return name;
  }

  @Override
  public boolean equals(@Nullable Object other) {
    if (this == other) {
      return true;
    }
    if (other instanceof Encoding) {
      Encoding that = (Encoding) other;
      return this.name.equals(that.name);
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= name.hashCode();
    return h;
  }

  @NonNull
  @Override
  public String toString() {
    return "Encoding{" + "name=\"" + name + "\"}";
  }
}
