/*
 * Fills a Page from a feed JSON object: an optional "settings" object becomes PageOptions and each
 * "feed" entry becomes a PageItem. The caller passes an existing Page to update, or null to get a
 * new one; that Page is returned even when parsing fails.
 */
package parsing;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.models.adrotator.Page;
import app.models.adrotator.PageItem;
import app.models.adrotator.PageOptions;

public final class FeedParser {
	public static final Companion Companion = new Companion(null);


	public static final class Companion {
		private Companion() {
		}

		public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
			this();
		}

		public final Page parseFeed(String string, Page page) {
			Intrinsics.checkNotNullParameter(string, "string");
			if (page == null) {
				page = new Page();
			}
			try {
				JSONObject jsonObject = new JSONObject(string);
				// Read before settings, so a missing "feed" key aborts everything and leaves the
				// page untouched.
				JSONArray jsonArray = jsonObject.getJSONArray("feed");
				if (jsonObject.has("settings")) {
					JSONObject settingsJson = jsonObject.getJSONObject("settings");
					Intrinsics.checkNotNull(settingsJson);
					page.setOptions(new PageOptions(settingsJson));
				}
				ArrayList<PageItem> arrayList = new ArrayList<>();
				int n = jsonArray.length();
				int n2 = 0;
				while (n2 < n) {
					JSONObject itemJson = jsonArray.getJSONObject(n2);
					Intrinsics.checkNotNull(itemJson);
					arrayList.add(new PageItem(itemJson));
					++n2;
				}
				// Items are replaced only after the whole array parses; a bad entry keeps the old
				// items, although options may already be replaced.
				page.setItems(arrayList);
			} catch (Exception exception) {
				// empty catch block
			}
			return page;
		}
	}
}
