/*
 * Builds and immediately shows a non-cancelable end-of-game dialog over a BoardActivity as soon as
 * it is constructed. The won flag chooses the logo, the default text and the right button's icon.
 * A non-null message replaces the default text. After a win, the right button starts a new board
 * at the next level; it is hidden after winning the last level. After a loss, the right button
 * only finishes the activity. The left button defers to the activity's onLeftDialogButton.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import ba.localpoint.view.games.wordsearch.views.board.BoardActivity;

import ch.wynentalerblatt.R;

import com.google.android.material.card.MaterialCardView;

import app.resources2.AppCompatResources;

import kotlin.jvm.internal.Intrinsics;

import repository.LevelRepository;

public final class GameEndDialog {
    public GameEndDialog(BoardActivity act, boolean won, String message) {
        Intrinsics.checkNotNullParameter(act, "act");

        AlertDialog.Builder builder = new AlertDialog.Builder(act, R.style.RoundedDialog);
        // Because the dialog is not cancelable, back presses and outside taps do not dismiss it;
        // only the two buttons close it.
        builder.setCancelable(false);

        View view = act.getLayoutInflater().inflate(R.layout.dialog_game_end, null);
        builder.setView(view);

        // show() displays the dialog at once; the returned dialog is kept so the button handlers
        // can dismiss it.
        AlertDialog dialog = builder.show();

        ((ImageView) view.findViewById(R.id.dialogWinLoseLogo))
                .startAnimation(AnimationUtils.loadAnimation(act, R.anim.winlose_anim));

        ((ImageView) view.findViewById(R.id.dialogWinLoseLogo))
                .setImageDrawable(AppCompatResources.loadDrawable(
                        view.getContext(),
                        won ? R.drawable.ic_win : R.drawable.ic_gameover));

        if (message != null) {
            ((TextView) view.findViewById(R.id.dialogWinloseText)).setText(message);
        } else {
            ((TextView) view.findViewById(R.id.dialogWinloseText))
                    .setText(won ? R.string.dialogYouWinTitle : R.string.loseTitleDialog);
        }

        ((ImageView) view.findViewById(R.id.dialogRightButtonImage))
                .setImageDrawable(
                        AppCompatResources.loadDrawable(
                        view.getContext(),
                        won ? R.drawable.ic_play_arrow_black_24dp : R.drawable.ic_levels));

        // Falls back to 1 when the intent has no level extra.
        int level = act.getIntent().getIntExtra("level", 1);
        // A new LevelRepository is built only to count levels. For example, with 20 levels,
        // winning level 20 hides the right button, so no board for level 21 is offered.
        if (won && level == new LevelRepository().getLevels().size()) {
            ((MaterialCardView) view.findViewById(R.id.dialogRightButton)).setVisibility(View.GONE);
        }

        ((MaterialCardView) view.findViewById(R.id.dialogRightButton))
                .setOnClickListener(view2 -> onNextClick(act, won, level, dialog, view2));

        ((MaterialCardView) view.findViewById(R.id.dialogLeftButton))
                .setOnClickListener(view2 -> onMenuClick(act, dialog, view2));
    }

    private static final void onNextClick(
            BoardActivity activity,
            boolean won,
            int level,
            AlertDialog dialog,
            View clickedView
    ) {
        Intrinsics.checkNotNullParameter(activity, "$act");

        // The current board is finished before any new one starts; after a loss, finishing is the
        // whole action.
        activity.finish();
        dialog.dismiss();

        if (won) {
            Intent intent = new Intent(activity, BoardActivity.class);
            // Difficulty is copied from the current intent so the next level keeps it; the level
            // goes up by one, e.g. 3 becomes 4.
            intent.putExtra("difficulty", activity.getIntent().getStringExtra("difficulty"));
            intent.putExtra("level", level + 1);
            activity.startActivity(intent);
        }
    }

    private static final void onMenuClick(
            BoardActivity activity,
            AlertDialog dialog,
            View clickedView
    ) {
        Intrinsics.checkNotNullParameter(activity, "$act");
        activity.onLeftDialogButton();
        dialog.dismiss();
    }
}
