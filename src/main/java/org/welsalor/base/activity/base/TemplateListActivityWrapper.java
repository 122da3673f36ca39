package org.welsalor.base.activity.base;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import org.welsalor.base.R;
import org.welsalor.base.adapter.TemplateHandler;

/**
 * List of plain data objects (getDataList) shown as template rows by createTemplateHandler(); rows
 * get a delete button when the handler supports delete.
 */
public abstract class TemplateListActivityWrapper extends ListActivityWrapper {
	private TemplateHandler mHandler;
	private List<Object> mData = new ArrayList<Object>();

	public TemplateListActivityWrapper(Activity activity) {
		super(activity);
	}

	protected abstract TemplateHandler createTemplateHandler();

	public abstract boolean supportAdd();

	protected abstract List<?> getDataList();

	@Override
	protected BaseAdapter createAdapter() {
		if (mHandler == null) {
			mHandler = createTemplateHandler();
		}
		mData = new ArrayList<Object>(getDataList());
		return new TemplateAdapter();
	}

	/**
	 * Drops the row of this id from the shown list; subclasses delete the stored data.
	 */
	protected void deleteItem(long id) {
		for (int i = mData.size() - 1; i >= 0; i--) {
			if (mHandler.getId(mData.get(i)) == id) {
				mData.remove(i);
			}
		}
		mAdapter.notifyDataSetChanged();
	}

	private class TemplateAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return mData.size();
		}

		@Override
		public Object getItem(int position) {
			return mData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return mHandler.getId(mData.get(position));
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = View.inflate(getActivity(), R.layout.template_item, null);
			final long id = getItemId(position);
			mHandler.fill(row, mData.get(position));
			View del = row.findViewById(R.id.del);
			del.setVisibility(mHandler.supportDelete() ? View.VISIBLE : View.GONE);
			del.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showYesNoDialog(getString(R.string.msg_delete_item), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							deleteItem(id);
						}
					});
				}
			});
			return row;
		}
	}
}
