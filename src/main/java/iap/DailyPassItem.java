package iap;

import org.json.JSONObject;

/** The in-app product that gives one day of access (the "dailypass" object). */
public final class DailyPassItem extends Product {
    public DailyPassItem(JSONObject json) {
        // All fields come from Product; only the type differs.
        super(json);
    }
}
