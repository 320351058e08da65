/*
 * Shows a list of menu items in a RecyclerView. Each row is inflated from the menuItem layout, its
 * holder keeps the root and text views, and binding sets the item's click listener, title and
 * optional start icon.
 */
package com.app.styleable;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuViewHolder> {
	public final Context context;
	/**
	 * The adapter keeps the list it was given rather than a copy, so changes to it show only after
	 * a notify call.
	 */
	public final List<MenuItem> menuItems;

	public MenuAdapter(Context context, List<MenuItem> menuItems) {
		// These Kotlin checks throw at once if context or menuItems is null.
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(menuItems, "menuItems");
		this.context = context;
		this.menuItems = menuItems;
	}

	@Override
	public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		Intrinsics.checkNotNullParameter(parent, "parent");
		LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
		// attachToRoot is false because the RecyclerView attaches the row itself; parent supplies
		// only the layout params.
		View view = layoutInflater.inflate(LayoutIds.menuItem, parent, false);
		Intrinsics.checkNotNullExpressionValue(view, "view");
		return new MenuViewHolder(view);
	}

	@Override
	public void onBindViewHolder(MenuViewHolder holder, int position) {
		Intrinsics.checkNotNullParameter(holder, "holder");
		// The listener goes on the whole row, so a tap anywhere in it fires the item's action.
		holder.getRootView().setOnClickListener(menuItems.get(position).getListener());
		holder.getTitleView().setText(menuItems.get(position).getTitle());
		Number iconRes = menuItems.get(position).getIconRes();
		// A null icon clears the drawable a reused holder may still show.
		if (iconRes != null) {
			// The icon is drawn at its intrinsic size in the left slot of the title view.
			holder.getTitleView().setCompoundDrawablesWithIntrinsicBounds(ColorUtils.getDrawable(context, iconRes.intValue()), null, null, null);
		} else {
			holder.getTitleView().setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}
	}

	@Override
	public int getItemCount() {
		return menuItems.size();
	}

	/**
	 * An inner class, so each holder keeps a reference to its enclosing adapter.
	 */
	public final class MenuViewHolder extends RecyclerView.ViewHolder {
		public final View rootView;
		public final TextView titleView;

		public MenuViewHolder(View root) {
			super(root);
			Intrinsics.checkNotNullParameter(root, "root");
			rootView = root;
			// The layout must contain a view with ViewIds.text; otherwise the following check
			// throws.
			View findViewById = root.findViewById(ViewIds.text);
			Intrinsics.checkNotNullExpressionValue(findViewById, "root.findViewById(R.id.text)");
			titleView = (TextView) findViewById;
		}

		public final View getRootView() {
			return rootView;
		}

		public final TextView getTitleView() {
			return titleView;
		}
	}
}
