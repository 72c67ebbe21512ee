/*
 * The About screen, with a back button, a version label and three links: email the developer, open
 * the developer website, open the project page. onCreateView inflates the binding and
 * onDestroyView clears it, so getBinding only works between those two calls. onViewCreated wires
 * each button to a static handler that receives the fragment, and those handlers call openUrl or
 * sendEmail, which hand the work to another app through an Intent.
 */
package unnamed;

import app.binding.FragmentAboutMeBinding;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import ch.wynentalerblatt.R;

import com.google.android.material.card.MaterialCardView;

import kotlin.jvm.internal.Intrinsics;

public final class AboutFragment extends Fragment {
    /**
     * Set only while the view exists, from onCreateView until onDestroyView; null outside that
     * window.
     */
    private FragmentAboutMeBinding binding;

    /**
     * Throws a NullPointerException through checkNotNull if called before onCreateView or after
     * onDestroyView, for example from a callback that arrives after the view is gone.
     */
    private final FragmentAboutMeBinding getBinding() {
        FragmentAboutMeBinding fragmentAboutMeBinding = this.binding;
        Intrinsics.checkNotNull(fragmentAboutMeBinding);
        return fragmentAboutMeBinding;
    }

    private static final void onBackClick(AboutFragment aboutFragment, View view) {
        Intrinsics.checkNotNullParameter(aboutFragment, "this$0");
        // getActivity returns null once the fragment is detached, so a late click does nothing.
        ComponentActivity activity = aboutFragment.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    private static final void onContactClick(AboutFragment aboutFragment, View view) {
        Intrinsics.checkNotNullParameter(aboutFragment, "this$0");
        aboutFragment.sendEmail();
    }

    private static final void onWebsiteClick(AboutFragment aboutFragment, View view) {
        Intrinsics.checkNotNullParameter(aboutFragment, "this$0");
        // The website and project links come from string resources, so changing a link needs no
        // code change.
        String url = aboutFragment.getString(R.string.devWebsite);
        Intrinsics.checkNotNullExpressionValue(url, "getString(...)");
        aboutFragment.openUrl(url);
    }

    private static final void onCodeClick(AboutFragment aboutFragment, View view) {
        Intrinsics.checkNotNullParameter(aboutFragment, "this$0");
        String url = aboutFragment.getString(R.string.projectLink);
        Intrinsics.checkNotNullExpressionValue(url, "getString(...)");
        aboutFragment.openUrl(url);
    }

    /**
     * Starts a plain VIEW intent; this method catches no exception when no installed app can open
     * the URI, unlike sendEmail.
     */
    private final void openUrl(String str) {
        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)));
    }

    private final void sendEmail() {
        // Only the subject and body pass through Uri.encode, so spaces and reserved characters in
        // those resources cannot break the mailto query; the address is inserted as it is.
        String str = "mailto:" + getString(R.string.devEmail) + "?cc= &" + "subject=" + Uri.encode(getString(R.string.emailTitle)) + "&body=" + Uri.encode(getString(R.string.emailMessage));
        Intent intent = new Intent("android.intent.action.SENDTO");
        intent.setData(Uri.parse(str));
        // The first attempt targets email apps directly through SENDTO with the whole message in
        // the mailto URI.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException exception) {
            // Fallback when no app handles SENDTO: a SEND intent with an email MIME type, the
            // address array and the extras, offered in a system chooser.
            Intent intent2 = new Intent("android.intent.action.SEND");
            intent2.setData(Uri.parse("mailto:"));
            intent2.setType("message/rfc822");
            intent2.putExtra("android.intent.extra.EMAIL", new String[]{getString(R.string.devEmail)});
            intent2.putExtra("android.intent.extra.SUBJECT", getString(R.string.emailTitle));
            intent2.putExtra("android.intent.extra.TEXT", getString(R.string.emailMessage));
            try {
                startActivity(Intent.createChooser(intent2, getString(R.string.aboutMeSendEmailDialog)));
            } catch (Exception chooserException) {
                // If the chooser cannot start either, the failure is only logged, and the user
                // sees nothing.
                Log.e("ContactUs", "Couldn't send email");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflated with attachToParent false because the fragment manager adds the returned root
        // to the container itself.
        this.binding = FragmentAboutMeBinding.inflate(layoutInflater, viewGroup, false);
        MaterialCardView root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        getBinding().aboutGoBackButton.setOnClickListener(view1 -> onBackClick(this, view1));
        // The version text comes from a format resource filled with a fixed literal argument.
        getBinding().aboutGameVersion.setText(getString(R.string.aboutGameVersion, "11.0"));
        getBinding().aboutContactMe.setOnClickListener(view1 -> onContactClick(this, view1));
        getBinding().aboutVisitMe.setOnClickListener(view1 -> onWebsiteClick(this, view1));
        getBinding().aboutCheckTheCode.setOnClickListener(view1 -> onCodeClick(this, view1));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so the fragment, which can outlive its view, does not keep the
        // destroyed view hierarchy in memory.
        this.binding = null;
    }
}
