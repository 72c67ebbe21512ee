/*
 * Receives the reply for one pdf's url, feeds it to that pdf's parsePages as a JSONObject and then
 * calls completion. Completion runs even when the reply is missing, in which case nothing is
 * parsed.
 */
package app.repository;

import app.pdf.Pdf;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

final class PagesLoadCallback extends Lambda implements Function1 {
   final Pdf pdf;
   final Function0<Unit> completion;

   PagesLoadCallback(Pdf pdf, Function0<Unit> completion) {
      super(1);
      this.pdf = pdf;
      this.completion = completion;
   }

   public Object invoke(Object value) {
      this.onResponse((String)value);
      return Unit.INSTANCE;
   }

   public final void onResponse(@Nullable String response) {
      try {
         if (response != null) {
            // The edition reply carries the page list ({"pages": [...]}).
            JSONObject json = new JSONObject(response);
            this.pdf.parsePages(json);
         }
         this.completion.invoke();
      } catch (Throwable thrown) {
         // rethrow never returns; throwing its result only tells the compiler that this path ends.
         // A JSONException from an unparseable reply therefore escapes unwrapped, and completion
         // is not called.
         throw rethrow(thrown);
      }
   }

   // Rethrows any exception unchanged without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
