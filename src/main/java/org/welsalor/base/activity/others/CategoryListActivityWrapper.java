/*
 * Manages the categories of the current module in a list. createAdapter loads them into
 * mCategories and shows their names, so list positions index that list. The floating button and
 * the per-item dialog ask for a name or confirm a delete, change the data through BaseCategoryDao
 * and then call onCategoriesChanged, which reloads the list, returns RESULT_OK and asks for the
 * tabs to be updated.
 */
package org.welsalor.base.activity.others;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.List;

import org.welsalor.base.ActivityHelper;
import org.welsalor.base.R;
import org.welsalor.base.activity.base.ListActivityWrapper;
import org.welsalor.base.dao.BaseCategoryDao;
import org.welsalor.base.dao.CategoryInfo;

/**
 * The categories of the current module: "+" adds one, a tap renames or deletes it. Every change
 * asks the home screen to rebuild its category tabs.
 */
public class CategoryListActivityWrapper extends ListActivityWrapper {
	/**
	 * Filled on every createAdapter; its order matches the adapter's rows.
	 */
	private List<CategoryInfo> mCategories;

	public CategoryListActivityWrapper(Activity activity) {
		super(activity);
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		setTitle(R.string.category_management);
		initFloatingActionButton(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A null name leaves the dialog empty, and id -1 makes askName add.
				askName(R.string.add_category, null, -1);
			}
		});
	}

	@Override
	protected BaseAdapter createAdapter() {
		// Always read for the module that is current now, so adding and listing use the same
		// module.
		mCategories = BaseCategoryDao.me().getAllList(ActivityHelper.me().getCurrentModule());
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1);
		// Names are added in list order, so adapter position n is mCategories.get(n).
		for (CategoryInfo c : mCategories) {
			adapter.add(c.name);
		}
		return adapter;
	}

	@Override
	protected boolean enableBK() {
		return false;
	}

	@Override
	public CharSequence getListEmptyMessage() {
		return getString(R.string.add_category);
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// Relies on the position matching mCategories, which holds as long as both come from the
		// same createAdapter call.
		final CategoryInfo category = mCategories.get(position);
		ActivityHelper.me().showItemsDialog(getActivity(), category.name, R.array.category_actions, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Item 0 renames; any other item of R.array.category_actions asks to delete.
				if (which == 0) {
					askName(R.string.rename_category, category.name, category.id);
				} else {
					showYesNoDialog(getString(R.string.delete_category_msg), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							BaseCategoryDao.me().delete(category.id);
							onCategoriesChanged();
						}
					});
				}
			}
		});
	}

	/** Adds a category (id -1) or renames one; an empty name is refused. */
	private void askName(int titleRes, String name, final long id) {
		ActivityHelper.me().showSingleTextInputDialog(getActivity(), getString(titleRes), name, getString(R.string.category), new ActivityHelper.OnSingleTextInputListener() {
			@Override
			public void onFinishInput(String result) {
				// A name of only spaces counts as empty, so "   " is refused with a toast.
				if (result == null || TextUtils.isEmpty(result.trim())) {
					toastShort(R.string.category_name_empty);
				} else if (id < 0) {
					// The trimmed name is stored, so " Work " is saved as "Work".
					BaseCategoryDao.me().add(result.trim(), ActivityHelper.me().getCurrentModule());
					onCategoriesChanged();
				} else {
					BaseCategoryDao.me().rename(id, result.trim());
					onCategoriesChanged();
				}
			}
		});
	}

	private void onCategoriesChanged() {
		refresh();
		// Tells the screen that started this one that something changed, even when only a rename
		// happened.
		setResult(Activity.RESULT_OK, null);
		ActivityHelper.me().requireUpdateTab();
	}
}
