package iap;

import android.graphics.Color;

import org.json.JSONObject;

/**
 * A product of the purchase screen, read from its object in the "iap" config section: the store
 * sku, the card's texts and colours, and the price and description shown until (or unless) the
 * store gives its own.
 */
public abstract class Product {
    /**
     * Held as given; every getter reads it afresh.
     */
    private final JSONObject json;

    protected Product(JSONObject json) {
        this.json = json;
    }

    public final String getSku() {
        // Missing text keys give an empty string, not null.
        return json.optString("sku");
    }

    public final String getTitle() {
        return json.optString("title");
    }

    public final String getButtonText() {
        return json.optString("buttonText");
    }

    public final String getFallbackPrice() {
        return json.optString("fallbackPrice");
    }

    public final String getFallbackDescription() {
        return json.optString("fallbackDescription");
    }

    public final int getTitleColor() {
        return color("titleColor", "#000000");
    }

    public final int getDescriptionColor() {
        return color("descriptionColor", "#000000");
    }

    public final int getBackgroundColor() {
        return color("backgroundColor", "#000000");
    }

    public final int getButtonTextColor() {
        return color("buttonTextColor", "#FFFFFF");
    }

    public final int getCardBackgroundColor() {
        return color("cardBackgroundColor", "#FFFFFF");
    }

    public final int getCornerRadius() {
        // Both radii are 0 when absent.
        return json.optInt("cornerRadius");
    }

    public final int getCardRadius() {
        return json.optInt("cardRadius");
    }

    private int color(String key, String fallback) {
        // Takes "#RRGGBB" or "#AARRGGBB" or a colour name; an unparsable value throws
        // IllegalArgumentException.
        return Color.parseColor(json.optString(key, fallback));
    }
}
