/*
 * The word search main menu: an animated logo and three buttons that either ask the host activity
 * to show another fragment or close it. Navigation goes through the host's showFragment and
 * happens only when the host is a WordSearchMainMenuActivity, so this fragment adds no fragment
 * transaction of its own for it. The binding follows the same lifecycle rule as in AboutFragment:
 * it exists from onCreateView to onDestroyView. On an orientation change the fragment detaches and
 * reattaches itself, so the lifecycle runs again and the layout is inflated anew for the new
 * orientation.
 */
package unnamed;

import app.binding.MainMenuFragmentBinding;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ba.localpoint.view.games.wordsearch.views.mainMenu.WordSearchMainMenuActivity;

import ch.wynentalerblatt.R;

import kotlin.jvm.internal.Intrinsics;

public final class MainMenuFragment extends Fragment {
    /**
     * Non-null only between onCreateView and onDestroyView; getBinding enforces this through
     * checkNotNull.
     */
    private MainMenuFragmentBinding binding;

    private final MainMenuFragmentBinding getBinding() {
        MainMenuFragmentBinding mainMenuFragmentBinding = this.binding;
        Intrinsics.checkNotNull(mainMenuFragmentBinding);
        return mainMenuFragmentBinding;
    }

    /**
     * Play button: opens DifficultyFragment through the host, doing nothing when the fragment is
     * detached or hosted by another activity.
     */
    private static final void onPlayClick(MainMenuFragment mainMenuFragment, View view) {
        Intrinsics.checkNotNullParameter(mainMenuFragment, "this$0");
        FragmentActivity activity = mainMenuFragment.getActivity();
        WordSearchMainMenuActivity wordSearchMainMenuActivity = activity instanceof WordSearchMainMenuActivity ? (WordSearchMainMenuActivity) activity : null;
        if (wordSearchMainMenuActivity != null) {
            Intrinsics.checkNotNull(view);
            wordSearchMainMenuActivity.showFragment(view, new DifficultyFragment());
        }
    }

    /**
     * Same pattern as onPlayClick, but opens AboutFragment; the instanceof check makes the click a
     * no-op under any other host.
     */
    private static final void onAboutClick(MainMenuFragment mainMenuFragment, View view) {
        Intrinsics.checkNotNullParameter(mainMenuFragment, "this$0");
        FragmentActivity activity = mainMenuFragment.getActivity();
        WordSearchMainMenuActivity wordSearchMainMenuActivity = activity instanceof WordSearchMainMenuActivity ? (WordSearchMainMenuActivity) activity : null;
        if (wordSearchMainMenuActivity != null) {
            Intrinsics.checkNotNull(view);
            wordSearchMainMenuActivity.showFragment(view, new AboutFragment());
        }
    }

    /**
     * Finishes the host activity, which closes the menu screen; a detached fragment has no
     * activity, so the click is ignored.
     */
    private static final void onExitClick(MainMenuFragment mainMenuFragment, View view) {
        Intrinsics.checkNotNullParameter(mainMenuFragment, "this$0");
        Activity activity = mainMenuFragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        this.binding = MainMenuFragmentBinding.inflate(layoutInflater, viewGroup, false);
        LinearLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Runs on every view creation, so the logo animates again after the detach and reattach in
        // onConfigurationChanged.
        getBinding().mainMenuLogo.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_logo_appearing));
        getBinding().mainMenuPlayButton.setOnClickListener(view1 -> onPlayClick(this, view1));
        getBinding().mainMenuAboutButton.setOnClickListener(view1 -> onAboutClick(this, view1));
        getBinding().mainMenuExitButton.setOnClickListener(view1 -> onExitClick(this, view1));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing here matters because the detach and reattach in onConfigurationChanged destroy
        // the view and create a new one, and a new binding is then inflated.
        this.binding = null;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        Intrinsics.checkNotNullParameter(configuration, "newConfig");
        super.onConfigurationChanged(configuration);
        int orientation = configuration.orientation;
        // Other orientation values, such as ORIENTATION_UNDEFINED, leave the current layout
        // untouched.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE || orientation == Configuration.ORIENTATION_PORTRAIT) {
            try {
                // Detach and re-attach this fragment so its layout is rebuilt for the new orientation.
                FragmentManager fragmentManager = getFragmentManager();
                // getFragmentManager is null when the fragment is not attached, and then every
                // later step is skipped.
                FragmentTransaction transaction = fragmentManager != null ? fragmentManager.beginTransaction() : null;
                if (Build.VERSION.SDK_INT >= 26 && transaction != null) {
                    // Disables reordering on API 26 and above so the detach runs before the attach
                    // rather than being optimised away as a pair.
                    transaction.setReorderingAllowed(false);
                }
                FragmentTransaction detached;
                FragmentTransaction attached;
                // Detach destroys the view and attach creates it again, calling onCreateView and
                // onViewCreated, so resources for the new orientation are picked up; any exception
                // is printed and the old layout stays.
                if (transaction != null && (detached = transaction.detach(this)) != null && (attached = detached.attach(this)) != null) {
                    attached.commit();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
