/*
 * Lets the user pick and order menu tiles. TileRepository owns the tile list and its order; each
 * change, a tap toggling a tile or a drag moving one, goes to the repository first. showTiles then
 * hands a copy of the repository's list to the DragListView adapter. On start the tiles are
 * fetched while a loading indicator shows until the callback arrives.
 */
package ba.localpoint.view.tiles;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.ActivityTilesBinding;
import app.repository.TileRepository;
import app.strings.LocalizedStrings;

import com.woxthebox.draglistview.DragListView;

import java.util.ArrayList;

import kotlin.Unit;

import ui.tiles.TileAdapter;

/**
 * The tiles editor: tapping a tile adds it to the user's tiles or removes it, and dragging an added
 * tile changes the order in which the drawer shows the added tiles. Added tiles stand first.
 */
public final class TilesActivity extends AppCompatActivity {
    private final TileRepository repository = new TileRepository();
    private final TileAdapter adapter = new TileAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityTilesBinding binding = ActivityTilesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.tilesToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(LocalizedStrings.INSTANCE.getMenu());
        }

        // A tap removes an active tile and adds an inactive one, then redraws from the repository.
        adapter.setTileClickListener(tile -> {
            if (tile.isActive()) {
                repository.removeTile(tile);
            } else {
                repository.addTile(tile);
            }
            showTiles();
            return Unit.INSTANCE;
        });
        binding.tilesList.setLayoutManager(new LinearLayoutManager(this));
        // The second argument tells DragListView the items have a fixed size.
        binding.tilesList.setAdapter(adapter, true);
        binding.tilesList.setDragListListener(new DragListView.DragListListener() {
            @Override
            public void onItemDragStarted(int position) {
            }

            @Override
            public void onItemDragging(int itemPosition, float x, float y) {
            }

            @Override
            public void onItemDragEnded(int fromPosition, int toPosition) {
                // Dropping a tile where it started changes nothing in the repository.
                if (fromPosition != toPosition) {
                    repository.moveTile(fromPosition, toPosition);
                }
                // The list shows the stored order again, also when a tile was dropped among the
                // tiles that are not added.
                binding.tilesList.post(TilesActivity.this::showTiles);
            }
        });

        binding.tilesLoading.setVisibility(View.VISIBLE);
        // The callback's tile list is not used; showTiles reads the tiles from the repository
        // instead.
        repository.refreshTiles(tiles -> {
            binding.tilesLoading.setVisibility(View.GONE);
            showTiles();
            return Unit.INSTANCE;
        });
    }

    private void showTiles() {
        // A new list, so changes the adapter makes to its items while dragging stay out of the
        // repository's list.
        adapter.setItemList(new ArrayList<>(repository.getTiles()));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
