/*
 * Shows the reset-password page from AppConfig in a WebView under a toolbar titled with the
 * localized reset-password text. JavaScript is enabled and a WebViewClient is installed before the
 * page loads. The client hides the loading bar once a page finishes, and the up arrow finishes the
 * screen.
 */
package ba.localpoint.view.login;

import app.binding.ResetPasswordBinding;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.config.AppConfig;
import app.strings.LocalizedStrings;

public final class ResetPasswordActivity extends AppCompatActivity {
   private ResetPasswordBinding binding;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.binding = ResetPasswordBinding.inflate(this.getLayoutInflater());

      ConstraintLayout root = this.binding.getRoot();
      this.setContentView(root);

      this.setSupportActionBar(this.binding.toolbar);
      ActionBar actionBar = this.getSupportActionBar();
      if (actionBar != null) {
         actionBar.setDisplayHomeAsUpEnabled(true);
      }

      if (actionBar != null) {
         actionBar.setDisplayShowTitleEnabled(true);
      }

      if (actionBar != null) {
         LocalizedStrings strings = LocalizedStrings.INSTANCE;
         actionBar.setTitle(strings.getResetPassword());
      }

      this.binding.webView.getSettings().setJavaScriptEnabled(true);
      // The client is set before loadUrl, so onPageFinished also fires for the first page. Having
      // a client also keeps clicked links inside this WebView.
      this.binding.webView.setWebViewClient(new WebViewClient() {
         @Override
         public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            ResetPasswordBinding pageBinding = ResetPasswordActivity.getBinding(ResetPasswordActivity.this);
            // The bar is hidden after the first page finishes and is never shown again for later
            // pages.
            pageBinding.loadingBar.setVisibility(View.GONE);
         }
      });

      WebView webView = this.binding.webView;
      String url = AppConfig.INSTANCE.getResetPasswordUrl();
      webView.loadUrl(url);
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      boolean handled = true;
      if (item.getItemId() == android.R.id.home) {
         this.finish();
      } else {
         handled = super.onOptionsItemSelected(item);
      }

      return handled;
   }

   /**
    * Lets the anonymous WebViewClient reach the private binding.
    */
   public static final ResetPasswordBinding getBinding(ResetPasswordActivity activity) {
      return activity.binding;
   }
}
