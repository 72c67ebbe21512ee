/*
 * Hosts the word search menu: onCreate adds the first menu fragment to the container only on a
 * fresh start, and showFragment later swaps other fragments in with a shared-element transition.
 * The chosen difficulty, starting at "easy", is held here for the fragments to read and change.
 */
package ba.localpoint.view.games.wordsearch.views.mainMenu;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import ch.wynentalerblatt.R;

import kotlin.jvm.internal.Intrinsics;

import unnamed.MainMenuFragment;

public final class WordSearchMainMenuActivity extends AppCompatActivity {
    private int selectedIndex = 1;
    private String difficulty = "easy";

    public final String getDifficulty() {
        return this.difficulty;
    }

    /**
     * The view's transition name serves as both the shared element's target name and the back
     * stack entry name, so the view needs one set. Pressing Back pops this replacement and brings
     * back the previous fragment.
     */
    public final void showFragment(View view, Fragment fragment) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        getSupportFragmentManager().beginTransaction().addSharedElement(view, view.getTransitionName()).replace(R.id.menuFragmentContainer, fragment).addToBackStack(view.getTransitionName()).commit();
    }

    public final void setDifficulty(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.difficulty = str;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main_menu);
        // Keep the screen on while the menu is shown
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // A non-null bundle means the activity is being recreated and the fragment manager
        // restores the existing fragment, so adding another here would put a second menu fragment
        // in the container.
        if (bundle == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.menuFragmentContainer, new MainMenuFragment()).commit();
        }
    }
}
