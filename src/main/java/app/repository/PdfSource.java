/*
 * Loads gallery data through ApiClient: loadAlbums fetches a page by url and parses albums, while
 * loadItems fetches gallery items by id and parses images. In both, a missing reply calls
 * completion with an empty list. A present reply hands completion straight to GalleryParser.
 */
package app.repository;

import app.gallery.model.GalleryAlbum;
import app.gallery.model.GalleryItem;
import app.net.ApiClient;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import parsing.GalleryParser;

public final class PdfSource {
   public final void loadAlbums(@NotNull String url, @NotNull final Function1<? super ArrayList<GalleryAlbum>, Unit> completion) {
      Intrinsics.checkNotNullParameter(url, "url");
      Intrinsics.checkNotNullParameter(completion, "completion");
      ApiClient.Companion.getInstance().fetchPage(url, (Function1)(new Function1() {
         public Object invoke(Object value) {
            this.onResponse((String)value);
            return Unit.INSTANCE;
         }

         public final void onResponse(@Nullable String data) {
            if (data != null) {
               // completion goes to the parser unchanged, so GalleryParser decides when it is
               // called and with which list.
               GalleryParser.Companion.parseItems(data, completion);
            }

            // data is never reassigned, so exactly one of these two branches runs for each reply.
            if (data == null) {
               completion.invoke(new ArrayList<GalleryAlbum>());
            }

         }
      }));
   }

   /**
    * Same shape as loadAlbums, but fetches by id and parses items instead of albums.
    */
   public final void loadItems(@NotNull String id, @NotNull final Function1<? super ArrayList<GalleryItem>, Unit> completion) {
      Intrinsics.checkNotNullParameter(id, "id");
      Intrinsics.checkNotNullParameter(completion, "completion");
      ApiClient.Companion.getInstance().fetchGalleryItems(id, (Function1)(new Function1() {
         public Object invoke(Object value) {
            this.onResponse((String)value);
            return Unit.INSTANCE;
         }

         public final void onResponse(@Nullable String data) {
            if (data != null) {
               // The same split as in loadAlbums: the parser owns the completion call for a
               // present reply.
               GalleryParser.Companion.parseImages(data, completion);
            }

            if (data == null) {
               // A missing reply yields an empty list rather than null.
               completion.invoke(new ArrayList<GalleryItem>());
            }

         }
      }));
   }
}
