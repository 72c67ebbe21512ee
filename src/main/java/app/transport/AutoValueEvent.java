/*
 * Immutable value implementation behind Event that holds code, payload, priority and product data.
 * It rejects a null payload or priority at construction and defines equality and hashing over all
 * four fields, so it equals any Event whose accessors return equal values.
 */
package app.transport;

import androidx.annotation.Nullable;

final class AutoValueEvent<T> extends Event<T> {
  private final Integer code;
  private final T payload;
  private final Priority priority;
  private final EventExtras productData;

  AutoValueEvent(
      @Nullable Integer code,
      T payload,
      Priority priority,
      @Nullable EventExtras productData) {
    this.code = code;
    // Payload and priority are required because equals and hashCode call methods on them without
    // null checks.
    if (payload == null) {
      throw new NullPointerException("Null payload");
    }
    this.payload = payload;
    if (priority == null) {
      throw new NullPointerException("Null priority");
    }
    this.priority = priority;
    this.productData = productData;
  }

  @Nullable
  @Override
  public Integer code() {
    return code;
  }

  @Override
  public T payload() {
    return payload;
  }

  @Override
  public Priority priority() {
    return priority;
  }

  @Nullable
  @Override
  public EventExtras productData() {
    return productData;
  }

  @Override
  public String toString() {
    return "Event{"
        + "code=" + code
        + ", payload=" + payload
        + ", priority=" + priority
        + ", productData=" + productData
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through the other object's accessors, so a different Event subclass with matching
    // values is also equal.
    if (o instanceof Event) {
      Event<?> that = (Event<?>) o;
      return ((this.code == null) ? (that.code() == null) : this.code.equals(that.code()))
           && this.payload.equals(that.payload())
           && this.priority.equals(that.priority())
           && ((this.productData == null) ? (that.productData() == null) : this.productData.equals(that.productData()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies by 1000003 and then XORs in each field in order; a null code or productData
    // contributes 0, matching the null-aware equals.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (code == null) ? 0 : this.code.hashCode();
    h$ *= 1000003;
    h$ ^= payload.hashCode();
    h$ *= 1000003;
    h$ ^= priority.hashCode();
    h$ *= 1000003;
    h$ ^= (productData == null) ? 0 : this.productData.hashCode();
    return h$;
  }
}
