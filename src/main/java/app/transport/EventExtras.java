package app.transport;

import androidx.annotation.Nullable;

/**
 * Product data sent along with an event; two are equal when their product ids are.
 */
public final class EventExtras {
    @Nullable
    private final Integer productId;

    public EventExtras(@Nullable Integer productId) {
        this.productId = productId;
    }

    @Override
    public boolean equals(Object o) {
        // A null productId equals only another null productId.
        return o instanceof EventExtras && java.util.Objects.equals(productId, ((EventExtras) o).productId);
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, which stays consistent with equals.
        return java.util.Objects.hashCode(productId);
    }

    @Override
    public String toString() {
        return "ProductData{productId=" + productId + "}";
    }
}
