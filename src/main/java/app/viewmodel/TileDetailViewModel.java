/*
 * Holds the tile being shown, which starts as MenuItem.CREATOR.createDefault(), two plain flags
 * and a LiveData list of MenuSection. loadTiles asks TileRepository for the tiles and turns each
 * returned item into one section carrying its title, the item itself and its children, replacing
 * the list. Only items notifies observers; enabled and loading are plain fields that callers read
 * and set themselves.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.menu.MenuItem;
import app.menu.MenuSection;

import app.repository.TileRepository;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

public final class TileDetailViewModel extends ViewModel {
    private MenuItem tile = MenuItem.CREATOR.createDefault();
    private final MutableLiveData<List<MenuSection>> items;
    /**
     * enabled starts true and loading false; loadTiles changes neither.
     */
    private boolean enabled = true;
    private boolean loading;
    private final TileRepository repository = new TileRepository();

    public TileDetailViewModel() {
        MutableLiveData<List<MenuSection>> itemsData = new MutableLiveData<>();
        // Starts as an empty list so observers never see null.
        itemsData.setValue(CollectionsKt.emptyList());
        this.items = itemsData;
    }

    public final void loadTiles() {
        final class TilesCallback extends Lambda implements Function1 {
            TilesCallback() {
                super(1);
            }

            public final void onTiles(List<MenuItem> list) {
                Intrinsics.checkNotNullParameter(list, "it");
                // Sections keep the order of the fetched list and children stay nested inside each
                // section, so an empty result publishes an empty list.
                ArrayList<MenuSection> arrayList = new ArrayList<>();
                for (MenuItem menuItem : list) {
                    String title = menuItem.getTitle();
                    ArrayList<MenuItem> children = menuItem.getChildren();
                    arrayList.add(new MenuSection(title, menuItem, children));
                }
                TileDetailViewModel.this.getItems().setValue(arrayList);
            }

            @Override
            public Object invoke(Object o) {
                onTiles((List) o);
                return Unit.INSTANCE;
            }
        }
        this.repository.fetchTiles(new TilesCallback());
    }

    public final MenuItem getTile() {
        return this.tile;
    }

    public final MutableLiveData<List<MenuSection>> getItems() {
        return this.items;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final boolean isLoading() {
        return this.loading;
    }

    public final void setLoading(boolean loading) {
        this.loading = loading;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final void setTile(MenuItem tile) {
        Intrinsics.checkNotNullParameter(tile, "<set-?>");
        this.tile = tile;
    }
}
