package iap;

import org.json.JSONObject;

/** The in-app product that buys one e-paper edition (the "epaper" object). */
public final class EpaperItem extends Product {
    public EpaperItem(JSONObject json) {
        // All fields come from Product; only the type differs.
        super(json);
    }
}
