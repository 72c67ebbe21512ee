/*
 * Parses gallery JSON through two callback-style methods on the Companion: one turns a "data"
 * array into GalleryAlbum objects, the other an "images" array into GalleryItem objects. Both
 * build a fresh list, treat a missing key as empty, swallow parse errors and invoke the completion
 * once per call with whatever was collected.
 */
package parsing;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.Unit;

import app.gallery.model.GalleryAlbum;
import app.gallery.model.GalleryItem;

public final class GalleryParser {
	public static final Companion Companion = new Companion(null);


	public static final class Companion {
		private Companion() {
		}

		public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
			this();
		}

		/**
		 * Expects a JSON object; a missing "data" key or malformed input delivers an empty list,
		 * and a failing element cuts the list off at that point.
		 */
		public final void parseItems(String string, Function1<? super ArrayList<GalleryAlbum>, Unit> completion) {
			Intrinsics.checkNotNullParameter(string, "jsonString");
			Intrinsics.checkNotNullParameter(completion, "completion");
			ArrayList<GalleryAlbum> arrayList = new ArrayList<>();
			try {
				JSONObject jsonObject = new JSONObject(string);
				if (jsonObject.has("data")) {
					JSONArray jsonArray = jsonObject.getJSONArray("data");
					int n = jsonArray.length();
					int n2 = 0;
					while (n2 < n) {
						JSONObject albumJson = jsonArray.getJSONObject(n2);
						Intrinsics.checkNotNull(albumJson);
						arrayList.add(new GalleryAlbum(albumJson));
						++n2;
					}
				}
			} catch (Exception exception) {
				// empty catch block
			}
			completion.invoke(arrayList);
		}

		/**
		 * Same flow as parseItems but reads "images"; the two methods share no state, so they can
		 * be called in any order.
		 */
		public final void parseImages(String string, Function1<? super ArrayList<GalleryItem>, Unit> completion) {
			Intrinsics.checkNotNullParameter(string, "jsonString");
			Intrinsics.checkNotNullParameter(completion, "completion");
			ArrayList<GalleryItem> arrayList = new ArrayList<>();
			try {
				JSONObject jsonObject = new JSONObject(string);
				if (jsonObject.has("images")) {
					JSONArray jsonArray = jsonObject.getJSONArray("images");
					int n = jsonArray.length();
					int n2 = 0;
					while (n2 < n) {
						JSONObject imageJson = jsonArray.getJSONObject(n2);
						Intrinsics.checkNotNull(imageJson);
						arrayList.add(new GalleryItem(imageJson));
						++n2;
					}
				}
			} catch (Exception exception) {
				// empty catch block
			}
			// Called on the caller's thread after the try, so the completion never sees the
			// exception itself.
			completion.invoke(arrayList);
		}
	}
}
