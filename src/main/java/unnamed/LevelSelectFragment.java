/*
 * Lists the levels from LevelRepository in a grid and opens a BoardActivity for a tapped level
 * once the stored player has reached it. The player is reloaded from PlayerStore on every
 * onResume, and the grid is then told to rebind, so unlock changes show up when the fragment
 * resumes. Two callbacks handed to LevelAdapter read that player: one dims locked items and the
 * other ignores taps on them. While the player is null, both treat it as level 1.
 */
package unnamed;

import app.binding.LevelChooserFragmentBinding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import ba.localpoint.view.games.wordsearch.views.board.BoardActivity;
import ba.localpoint.view.games.wordsearch.views.mainMenu.WordSearchMainMenuActivity;

import ch.wynentalerblatt.R;

import com.google.android.material.card.MaterialCardView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.model.Level;
import app.model.Player;

import repository.LevelRepository;
import prefs.PlayerStore;
import adapter.LevelAdapter;

public final class LevelSelectFragment extends Fragment {
    /**
     * Valid only between onCreateView and onDestroyView; outside that window getBinding fails its
     * null check.
     */
    private LevelChooserFragmentBinding binding;
    /**
     * Null until an onResume that has a context, and whenever PlayerStore returns null.
     */
    private Player player;

    private final LevelChooserFragmentBinding getBinding() {
        LevelChooserFragmentBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        return binding;
    }

    private static final void onBackClick(LevelSelectFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ComponentActivity activity = fragment.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A null context skips the reload and keeps the previous player.
        Context context = getContext();
        if (context != null) {
            this.player = new PlayerStore().loadPlayer(context);
            StringBuilder builder = new StringBuilder().append("getPlayer ");
            Player player = this.player;
            Log.d("onResume()", builder.append(player != null ? Integer.valueOf(player.getLevel()) : null).toString());
            // The adapter is set in onViewCreated, which runs before onResume;
            // notifyDataSetChanged rebinds every item so the alpha matches the reloaded level.
            RecyclerView.Adapter adapter = getBinding().levelGrid.getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        LevelSelectFragment fragment = this;
        getBinding().goBackButton.setOnClickListener(view1 -> onBackClick(fragment, view1));
        // Opens the board for a clicked level once the player has unlocked it
        final class LevelClickHandler extends Lambda implements Function3 {
            LevelClickHandler() {
                super(3);
            }

            /**
             * A level is unlocked when the player's level is at least the level number. For
             * example, a player at level 3 can open levels 1 to 3, while a tap on level 4 does
             * nothing.
             */
            public final void onLevelClick(Level level, int levelIdx, View itemView) {
                Intrinsics.checkNotNullParameter(level, "level");
                Intrinsics.checkNotNullParameter(itemView, "<anonymous parameter 2>");
                Player player = fragment.getPlayer();
                if ((player != null ? player.getLevel() : 1) >= level.getLevel()) {
                    FragmentActivity host = fragment.getActivity();
                    boolean isSearchActivity = host instanceof WordSearchMainMenuActivity;
                    WordSearchMainMenuActivity activity;
                    if (isSearchActivity) {
                        activity = (WordSearchMainMenuActivity) host;
                    } else {
                        activity = null;
                    }
                    Intent intent = new Intent(fragment.getContext(), BoardActivity.class);
                    // Difficulty is null when the host is not a WordSearchMainMenuActivity;
                    // GameEndDialog copies this extra into the next level's intent.
                    intent.putExtra("difficulty", activity != null ? activity.getDifficulty() : null);
                    // The extra holds the level number, not the grid position; GameEndDialog reads
                    // it with a default of 1.
                    intent.putExtra("level", level.getLevel());
                    fragment.startActivity(intent);
                }
            }

            @Override
            public Object invoke(Object o, Object o1, Object o2) {
                // Bridges the untyped Function3 call to onLevelClick; the casts require the
                // arguments in the order Level, Number, View.
                onLevelClick((Level) o, ((Number) o1).intValue(), (View) o2);
                return Unit.INSTANCE;
            }
        }
        // Dims level items that are still locked
        final class LevelItemBinder extends Lambda implements Function2 {
            LevelItemBinder() {
                super(2);
            }

            public final void bindLevel(Level level, View itemView) {
                Intrinsics.checkNotNullParameter(level, "level");
                Intrinsics.checkNotNullParameter(itemView, "itemView");
                Player player = fragment.getPlayer();
                // Locked levels get alpha 0.5 and unlocked ones 1.0; for example, a player at
                // level 2 leaves level 5 half transparent. The cast below requires the item view
                // to be a TextView.
                itemView.setAlpha((player != null ? player.getLevel() : 1) >= level.getLevel() ? 1.0F : 0.5F);
                ((TextView) itemView).setText(String.valueOf(level.getLevel()));
            }

            @Override
            public Object invoke(Object o, Object o1) {
                bindLevel((Level) o, (View) o1);
                return Unit.INSTANCE;
            }
        }
        // The level list comes from a fresh LevelRepository; item_level is passed as the item
        // layout, together with the tap and bind callbacks.
        getBinding().levelGrid.setAdapter(new LevelAdapter<>(new LevelRepository().getLevels(), R.layout.item_level,
                new LevelClickHandler(), new LevelItemBinder()));
    }

    /**
     * Both callbacks read the player through this getter at call time, so they see the player
     * loaded by the latest onResume.
     */
    public final Player getPlayer() {
        return player;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        binding = LevelChooserFragmentBinding.inflate(inflater, group, false);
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
