/*
 * Singleton that starts the request for a pdf's own url and leaves parsing and the completion call
 * to PagesLoadCallback.
 */
package app.repository;

import app.net.ApiClient;
import app.pdf.Pdf;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class PagesLoader {
   @NotNull
   public static final PagesLoader instance = new PagesLoader();

   private PagesLoader() {
   }

   public final void loadPages(@NotNull Pdf pdf, @NotNull Function0<Unit> completion) {
      Intrinsics.checkNotNullParameter(pdf, "pdf");
      Intrinsics.checkNotNullParameter(completion, "completion");
      ApiClient client = ApiClient.Companion.getInstance();
      String url = pdf.getUrl();
      // A pdf without a url fails here, before any request is made.
      Intrinsics.checkNotNull(url);
      client.fetchUrl(url, (Function1)(new PagesLoadCallback(pdf, completion)));
   }
}
