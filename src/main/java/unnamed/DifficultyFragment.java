/*
 * Shows a difficulty chooser whose view binding exists only between onCreateView and
 * onDestroyView. onViewCreated wires four buttons. The back button forwards to the host activity's
 * back handling. Each of the three difficulty cards works only when the host is a
 * WordSearchMainMenuActivity: it stores a difficulty string on the host, then passes the
 * fragment's root view and a new LevelSelectFragment to the host's showFragment. With any other
 * host, the difficulty cards do nothing.
 */
package unnamed;

import app.binding.FragmentDifficultyChooserBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import ba.localpoint.view.games.wordsearch.views.mainMenu.WordSearchMainMenuActivity;

import com.google.android.material.card.MaterialCardView;

import kotlin.jvm.internal.Intrinsics;

public final class DifficultyFragment extends Fragment {
    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment stops referencing the view
     * hierarchy once it is torn down; always read it through getBinding.
     */
    private FragmentDifficultyChooserBinding binding;

    /**
     * Valid only between onCreateView and onDestroyView, which clears the field; any other call fails the
     * null check.
     */
    private final FragmentDifficultyChooserBinding getBinding() {
        FragmentDifficultyChooserBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        return binding;
    }

    /**
     * getActivity is null when the fragment is detached, and the click is then ignored.
     */
    private static final void onBackClick(DifficultyFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ComponentActivity activity = fragment.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    /**
     * rootView is the fragment's root captured in onViewCreated, not the clicked card. Both null
     * checks test the same value, so either setDifficulty and showFragment both run or neither
     * does.
     */
    private static final void onEasyClick(DifficultyFragment fragment, View rootView, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(rootView, "$view");
        FragmentActivity host = fragment.getActivity();
        WordSearchMainMenuActivity activity;
        if (host instanceof WordSearchMainMenuActivity) {
            activity = (WordSearchMainMenuActivity) host;
        } else {
            activity = null;
        }
        if (activity != null) {
            activity.setDifficulty("easy");
        }
        if (activity != null) {
            activity.showFragment(rootView, new LevelSelectFragment());
        }
    }

    /**
     * Same flow as onEasyClick, storing "medium".
     */
    private static final void onMediumClick(DifficultyFragment fragment, View rootView, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(rootView, "$view");
        FragmentActivity host = fragment.getActivity();
        WordSearchMainMenuActivity activity;
        if (host instanceof WordSearchMainMenuActivity) {
            activity = (WordSearchMainMenuActivity) host;
        } else {
            activity = null;
        }
        if (activity != null) {
            activity.setDifficulty("medium");
        }
        if (activity != null) {
            activity.showFragment(rootView, new LevelSelectFragment());
        }
    }

    /**
     * Same flow as onEasyClick, storing "hard".
     */
    private static final void onHardClick(DifficultyFragment fragment, View rootView, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(rootView, "$view");
        FragmentActivity host = fragment.getActivity();
        WordSearchMainMenuActivity activity;
        if (host instanceof WordSearchMainMenuActivity) {
            activity = (WordSearchMainMenuActivity) host;
        } else {
            activity = null;
        }
        if (activity != null) {
            activity.setDifficulty("hard");
        }
        if (activity != null) {
            activity.showFragment(rootView, new LevelSelectFragment());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        DifficultyFragment fragment = this;
        // Each listener captures view, the fragment root, which the difficulty handlers hand to
        // showFragment.
        getBinding().goBackButton.setOnClickListener(view1 -> onBackClick(fragment, view1));
        // menuLevel1 selects "easy".
        getBinding().menuLevel1.setOnClickListener(view2 -> onEasyClick(fragment, view, view2));
        getBinding().menuDifficultyMedium.setOnClickListener(view2 -> onMediumClick(fragment, view, view2));
        getBinding().menuDifficultyHard.setOnClickListener(view2 -> onHardClick(fragment, view, view2));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false because the fragment manager adds the returned root to group
        // itself.
        binding = FragmentDifficultyChooserBinding.inflate(inflater, group, false);
        MaterialCardView view = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(view, "getRoot(...)");
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
