/*
 * Receives the boolean outcome of Favourites.requireLogin and closes the login screen with a
 * result code. On true it sets RESULT_OK and finishes at once. On false it shows an alert with the
 * no-subscription message, and the OK button and dismissing the alert both set RESULT_FIRST_USER
 * and finish, so the caller can tell the two outcomes apart.
 */
package ba.localpoint.view.login;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import app.strings.LocalizedStrings;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

final class RequireLoginCallback extends Lambda implements Function1 {
   final LoginActivity activity;

   RequireLoginCallback(LoginActivity activity) {
      super(1);
      this.activity = activity;
   }

   private static final void onConfirmClick(LoginActivity activity, DialogInterface dialog, int which) {
      activity.setResult(Activity.RESULT_FIRST_USER);
      activity.finish();
   }

   private static final void onDialogDismiss(LoginActivity activity, DialogInterface dialog) {
      activity.setResult(Activity.RESULT_FIRST_USER);
      activity.finish();
   }

   public final void showErrorDialog(boolean success) {
      if (!success) {
         AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
         LocalizedStrings strings = LocalizedStrings.INSTANCE;
         // Pressing OK also dismisses the alert, so both listeners may run; each sets the same
         // result.
         builder.setMessage(strings.getAlertNoSubscription()).setPositiveButton(strings.getOk(), (dialog, which) -> onConfirmClick(this.activity, dialog, which)).setOnDismissListener(dialog -> onDialogDismiss(this.activity, dialog)).show();
      } else if (success) {
         this.activity.setResult(Activity.RESULT_OK);
         this.activity.finish();
      }

   }

   @Override
   public Object invoke(Object success) {
      // The argument is unboxed, so a null would throw.
      this.showErrorDialog(((Boolean) success).booleanValue());
      return Unit.INSTANCE;
   }
}
