/*
 * Abstract value type for a transport event; both factories fix the priority and leave the code
 * null.
 */
package app.transport;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class Event<T> {

  @Nullable
  public abstract Integer code();

  public abstract T payload();

  public abstract Priority priority();

  public abstract EventExtras productData();

  /**
   * Default priority, with caller-supplied product data.
   */
  public static <T> Event<T> create(T payload, EventExtras productData) {
    return new AutoValueEvent<T>(null, payload, Priority.DEFAULT, productData);
  }

  /**
   * Highest priority, with productData left null.
   */
  public static <T> Event<T> createHighPriority(T payload) {
    return new AutoValueEvent<T>(null, payload, Priority.HIGHEST, null);
  }

}
