/*
 * Parses a JSON array of comment objects into Comment models and passes the list to a completion
 * callback instead of returning it. The callback is invoked synchronously once per call, also when
 * parsing fails.
 */
package parsing;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.Unit;

import comment.model.Comment;

/**
 * Parser for article comments
 */
public final class ArticleParser {
	public static final Companion Companion = new Companion(null);


	public static final class Companion {
		private Companion() {
		}

		public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
			this();
		}

		public final void parseComments(String string, Function1<? super ArrayList<Comment>, Unit> completion) {
			Intrinsics.checkNotNullParameter(string, "jsonString");
			Intrinsics.checkNotNullParameter(completion, "completion");
			ArrayList<Comment> arrayList = new ArrayList<>();
			try {
				JSONArray jsonArray = new JSONArray(string);
				// n is the last index: an empty array gives -1 and skips the loop, otherwise it
				// stops after index n. Example: 3 elements give n=2, visiting 0, 1, 2.
				int n = jsonArray.length() - 1;
				if (n >= 0) {
					int n2 = 0;
					while (true) {
						JSONObject jsonObject = jsonArray.getJSONObject(n2);
						Intrinsics.checkNotNull(jsonObject);
						arrayList.add(new Comment(jsonObject));
						if (n2 == n) break;
						++n2;
					}
				}
			} catch (Exception exception) {
				// empty catch block
			}
			// Receives the comments parsed before any failure, possibly none.
			completion.invoke(arrayList);
		}
	}
}
