/*
 * Parses a JSON object whose "data" array holds article objects into a list of Article models,
 * returned directly rather than through a callback. The Companion singleton holds the one method.
 */
package parsing;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import article.Article;

/**
 * Article JSON data parser
 */
public final class DataParser {
	public static final Companion Companion = new Companion(null);


	public static final class Companion {
		private Companion() {
		}

		public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
			this();
		}

		public final ArrayList<Article> parseData(String string) {
			Intrinsics.checkNotNullParameter(string, "string");
			ArrayList<Article> arrayList = new ArrayList<>();
			try {
				JSONObject jsonObject = new JSONObject(string);
				// A missing "data" key yields an empty list rather than an error.
				if (jsonObject.has("data")) {
					JSONArray jsonArray = jsonObject.getJSONArray("data");
					int n = jsonArray.length();
					int n2 = 0;
					while (n2 < n) {
						JSONObject articleJson = jsonArray.getJSONObject(n2);
						Intrinsics.checkNotNull(articleJson);
						arrayList.add(new Article(articleJson));
						++n2;
					}
				}
			} catch (Exception exception) {
				// empty catch block
			}
			// On malformed JSON or a failing element, the list holds the articles parsed before
			// the failure, possibly none.
			return arrayList;
		}
	}
}
