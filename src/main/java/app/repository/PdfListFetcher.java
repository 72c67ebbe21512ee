package app.repository;

import app.net.ApiClient;
import app.pdf.Pdf;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import org.jetbrains.annotations.NotNull;

/**
 * Fetches the pdf list from one fixed url and skips a new request while an earlier one is still
 * running.
 */
public final class PdfListFetcher {
   private boolean loading;
   @NotNull
   private final String url;

   public PdfListFetcher(@NotNull String url) {
      Intrinsics.checkNotNullParameter(url, "url");
      this.url = url;
   }

   public final void fetch(@NotNull Function1<? super ArrayList<Pdf>, Unit> completion) {
      Intrinsics.checkNotNullParameter(completion, "completion");
      // The flag is cleared again when the reply arrives (FetchCallback on a failure,
      // ParsedCallback on a parsed response); meanwhile later fetch calls do nothing.
      if (!this.loading) {
         this.loading = true;
         ApiClient.Companion.getInstance().fetchUrl(this.url, (Function1)(new FetchCallback(completion, this)));
      }

   }

   public final void setLoading(boolean loading) {
      this.loading = loading;
   }
}
