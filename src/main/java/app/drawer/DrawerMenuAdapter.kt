package app.drawer

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.DrawerItemBinding
import app.config.AppConfig.INSTANCE as AppConfig
import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter as ExpandableAdapter
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder as ExpandableGroupHolder
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder as ExpandableTileHolder
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup as ExpandableItem
import app.menu.MenuItem
import app.menu.MenuSection as MenuItemSection
import util.AppInitializer
import ba.localpoint.App
import ch.wynentalerblatt.R

/**
 * Sections with items expand into child tiles; sections without items are selectable rows. The
 * Boolean passed to onDidSelect is true for a real selection and false for a group toggle.
 */
class DrawerMenuAdapter(
    menuItems: MutableList<MenuItemSection>,
    private val onDidSelect: (MenuItem?, Boolean) -> Unit
) : ExpandableAdapter<DrawerMenuAdapter.GroupViewHolder, DrawerMenuAdapter.TileViewHolder>(menuItems) {

    private var groups: List<MenuItemSection> = menuItems

    class GroupViewHolder(viewBinding: DrawerItemBinding) : ExpandableGroupHolder(viewBinding.root) {
        val title = viewBinding.itemTitle
        val checkmark = viewBinding.checkmark

        init {
            title.typeface = Typeface.createFromAsset(App.getContext().assets, "fonts/" + AppConfig.ui.fontName)
        }
    }

    class TileViewHolder(viewBinding: DrawerItemBinding) : ExpandableTileHolder(viewBinding.root) {
        val title = viewBinding.itemTitle

        init {
            title.typeface = Typeface.createFromAsset(App.getContext().assets, "fonts/" + AppConfig.ui.fontName)
            // The extra 64 dp left padding indents child tiles under their group title.
            title.setPadding(
                title.paddingLeft + AppInitializer.dpToPx(64),
                title.paddingTop,
                title.paddingRight,
                title.paddingBottom)
        }
    }

    /**
     * Before expanding or collapsing, a section that has children reports its own tile with false.
     * The flat position counts the tiles of open sections, so it is turned into its section's
     * index. Positions outside the list are ignored, and the base toggle still runs.
     */
    override fun onGroupClick(position: Int): Boolean {
        groups.run {
            if (position >= 0 && position < itemCount) {
                this[expandableList.getUnflattenedPosition(position).groupPos].run {
                    if (items.isNotEmpty()) {
                        onDidSelect(tile, false)
                    }
                }
            }
        }
        return super.onGroupClick(position)
    }

    /**
     * The item at listPosition is cast to MenuItem, so every child of a section must be one.
     */
    override fun onBindChildViewHolder(holder: TileViewHolder?, sectionPosition: Int, objects: ExpandableItem<*>?, listPosition: Int) {
        (objects!!.items[listPosition] as MenuItem).run {
            holder?.title?.text = title
            holder?.itemView?.setOnClickListener { onDidSelect(this, true) }
        }
    }

    override fun onBindGroupViewHolder(holder: GroupViewHolder?, sectionPosition: Int, objects: ExpandableItem<*>?) {
        objects?.run {
            holder?.title?.text = title

            // A section with children shows the expand arrow and gets back the holder's own
            // toggle listener. A childless section hides the arrow and selects its own tile directly.
            if (items.isNotEmpty()) {
                holder?.itemView?.setOnClickListener(holder)
                holder?.checkmark?.setImageResource(R.drawable.ic_drawer_expand_arrow)
                holder?.checkmark?.visibility = View.VISIBLE
            }
            else {
                holder?.itemView?.setOnClickListener { onDidSelect((this as MenuItemSection).tile, true) }
                holder?.checkmark?.visibility = View.GONE
            }
        }
    }

    override fun onCreateChildViewHolder(parent: ViewGroup?, viewType: Int) =
        TileViewHolder(DrawerItemBinding.inflate(LayoutInflater.from(parent?.context), parent, false))

    override fun onCreateGroupViewHolder(parent: ViewGroup?, viewType: Int) =
        GroupViewHolder(DrawerItemBinding.inflate(LayoutInflater.from(parent?.context), parent, false))
}
