/*
 * Ends a PdfListFetcher request once EditionParser has produced the list of editions.
 */
package app.repository;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import java.util.ArrayList;
import org.jetbrains.annotations.NotNull;

final class ParsedCallback extends Lambda implements Function1 {
   final PdfListFetcher fetcher;
   final Function1 completion;

   ParsedCallback(PdfListFetcher fetcher, Function1 completion) {
      super(1);
      this.fetcher = fetcher;
      this.completion = completion;
   }

   public Object invoke(Object value) {
      this.onParsed((ArrayList)value);
      return Unit.INSTANCE;
   }

   public final void onParsed(@NotNull ArrayList pdfs) {
      Intrinsics.checkNotNullParameter(pdfs, "pdfs");
      // Clearing the flag before calling completion lets completion start a new fetch; in the
      // other order that fetch would be ignored.
      this.fetcher.setLoading(false);
      this.completion.invoke(pdfs);
   }
}
