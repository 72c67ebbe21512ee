/*
 * Turns an ads JSON payload into a list of Page, Pdf and AdBanner objects, picked by each entry's
 * type field. The Companion singleton holds the parser, which reads the "ads" array in order,
 * builds one object per recognised entry and returns whatever it has collected when parsing fails.
 */
package parsing;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import ads.AdBanner;
import app.models.adrotator.Page;
import app.pdf.Pdf;

import article.ArticleItem;

public final class AdsParser {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Expects a JSON object; if the string itself is not valid JSON the result is an empty
         * list, not the default Page.
         */
        public final ArrayList<ArticleItem> parseAds(String string) {
            Intrinsics.checkNotNullParameter(string, "string");
            ArrayList arrayList = new ArrayList<>();
            try {
                JSONObject jsonObject = new JSONObject(string);
                if (jsonObject.has("ads")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("ads");
                    int n = jsonArray.length();
                    int n2 = 0;
                    // Entries without a "type" key, or with a type not listed below, are skipped
                    // silently.
                    while (n2 < n) {
                        JSONObject jSONObject = jsonArray.getJSONObject(n2);
                        if (jSONObject.has("type")) {
                            String type = jSONObject.getString("type");
                            if (type != null) {
                                Object ad;
                                switch (type) {
                                    // Both rotator kinds map to the same Page model.
                                    case "rotator":
                                    case "video-rotator": {
                                        Intrinsics.checkNotNull(jSONObject);
                                        ad = new Page(jSONObject);
                                        arrayList.add(ad);
                                        break;
                                    }
                                    case "epaper": {
                                        Intrinsics.checkNotNull(jSONObject);
                                        ad = new Pdf(jSONObject);
                                        arrayList.add(ad);
                                        break;
                                    }
                                    // Last case, so the missing break does not fall into anything.
                                    // Example: [{"type":"banner"},{"type":"x"},{"type":"epaper"}]
                                    // yields [AdBanner, Pdf].
                                    case "banner": {
                                        Intrinsics.checkNotNull(jSONObject);
                                        ad = new AdBanner(jSONObject);
                                        arrayList.add(ad);
                                    }
                                }
                            }
                        }
                        ++n2;
                    }
                } else {
                    // With no "ads" key at all, a single default Page is returned instead of an
                    // empty list.
                    arrayList.add(new Page());
                }
            } catch (Exception exception) {
            }
            // Any exception, such as a non-object array element or a failing model constructor,
            // ends the loop early; the items built before it are still returned.
            return arrayList;
        }
    }
}
