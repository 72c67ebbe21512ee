/*
 * Handles the raw reply for a PdfListFetcher request. A present reply goes to EditionParser, whose
 * result arrives in ParsedCallback; a missing reply ends the request at once with an empty list.
 */
package app.repository;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import java.util.ArrayList;
import org.jetbrains.annotations.Nullable;
import parsing.EditionParser;

final class FetchCallback extends Lambda implements Function1 {
   final Function1 completion;
   final PdfListFetcher fetcher;

   FetchCallback(Function1 completion, PdfListFetcher fetcher) {
      super(1);
      this.completion = completion;
      this.fetcher = fetcher;
   }

   public Object invoke(Object value) {
      this.onResponse((String)value);
      return Unit.INSTANCE;
   }

   public final void onResponse(@Nullable String data) {
      if (data != null) {
         // The loading flag stays set while parsing runs, and ParsedCallback clears it before
         // calling completion.
         EditionParser.Companion.parseEditions(data, (Function1)(new ParsedCallback(this.fetcher, this.completion)));
      } else {
         // A failed fetch frees the fetcher too, so a later fetch (pull to refresh) runs again.
         this.fetcher.setLoading(false);
         // The caller receives an empty list, never null.
         this.completion.invoke(new ArrayList());
      }

   }
}
