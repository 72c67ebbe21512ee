package pager;

import app.detail.ItemDetailFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.i_2;
import androidx.fragment.app.n_2;

import model.ArticleImage;

import fe.Function0;

import ge.Intrinsics;

import java.util.ArrayList;

import sd.Unit;

/**
 * Pager adapter that returns one detail fragment per article image.
 */
public final class PageAdapter extends n_2 {

	private ArrayList<ArticleImage> items;

	private Function0<Unit> callback = null;

	private boolean enabled;


	/**
	 * The list is held by reference, so later changes to it show up only after the pager is
	 * notified.
	 */
	public PageAdapter(ArrayList<ArticleImage> items, i_2 fm, Function0<Unit> callback, boolean enabled) {
		super(fm);
		Intrinsics.f(items, "items");
		Intrinsics.f(fm, "fm");
		this.items = items;
		this.callback = callback;
		this.enabled = enabled;
	}

	@Override
	public int c() {
		return items.size();
	}

	/**
	 * Returning -2 makes every page count as moved, so all pages are rebuilt on each data change.
	 */
	@Override
	public int d(Object object) {
		Intrinsics.f(object, "object");
		// -2: no page keeps its position, so pages are always recreated
		return -2;
	}

	@Override
	public Fragment q(int position) {
		Object object = items.get(position);
		Intrinsics.e(object, "get(...)");
		ArticleImage articleImage = (ArticleImage) object;
		return ItemDetailFragment.Companion.newInstance(articleImage, callback, enabled);
	}
}
