/*
 * Parses a JSON object's "editions" array into Pdf models and hands the list to a handler
 * callback. The handler runs synchronously once per call, whether or not parsing succeeds.
 */
package parsing;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.Unit;

import app.pdf.Pdf;

/**
 * Parses edition objects from a JSON string
 */
public final class EditionParser {
	public static final Companion Companion = new Companion(null);


	public static final class Companion {
		private Companion() {
		}

		public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
			this();
		}

		public final void parseEditions(String string, Function1<? super ArrayList<Pdf>, Unit> handler) {
			Intrinsics.checkNotNullParameter(string, "string");
			Intrinsics.checkNotNullParameter(handler, "handler");
			ArrayList<Pdf> arrayList = new ArrayList<>();
			try {
				// There is no has() check here: a missing "editions" key throws, is caught, and
				// the handler receives an empty list.
				JSONArray jsonArray = new JSONObject(string).getJSONArray("editions");
				int n = jsonArray.length();
				int n2 = 0;
				while (n2 < n) {
					JSONObject jsonObject = jsonArray.getJSONObject(n2);
					Intrinsics.checkNotNull(jsonObject);
					arrayList.add(new Pdf(jsonObject));
					++n2;
				}
			} catch (Exception exception) {
				// empty catch block
			}
			// Gets the editions built before any failure, in array order.
			handler.invoke(arrayList);
		}
	}
}
