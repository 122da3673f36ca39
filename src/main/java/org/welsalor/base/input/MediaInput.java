/*
 * Loads a row's stored attachments when built, shows them as 48-dip views in a flow layout under
 * the label row, and lets a click pick any openable file. The picker result arrives through
 * onReceiveActivityResult, which needReceiveActivityResult marks as wanted; each picked uri shows
 * at once but waits in mAdded until save writes it to MediaDao.
 */
package org.welsalor.base.input;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.liangfeizc.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.welsalor.base.dao.MediaDao;
import org.welsalor.base.dao.MediaInfo;
import org.welsalor.base.view.media.MediaView;

/**
 * Attachments of one row: a click picks a file; save(parentId) stores the ones added since.
 */
public class MediaInput extends BaseLabelInput {
	private static final int REQUEST_PICK = 997;
	private final int mModule;
	private final List<MediaInfo> mMedias;
	/**
	 * Only the files picked since the last save; mMedias holds these and the loaded ones, which is
	 * what hasMedia counts.
	 */
	private final List<MediaInfo> mAdded = new ArrayList<MediaInfo>();
	private FlowLayout mMediaList;

	public MediaInput(Context context, int labelRes, int module, long parentId) {
		super(context, labelRes);
		mModule = module;
		mMedias = MediaDao.me().getByModuleAndParent(module, parentId);
	}

	@Override
	public void initView() {
		initLabelValueView();
		mValueView.setText("+");
		mMediaList = new FlowLayout(getContext());
		addView(mMediaList);
		for(MediaInfo media : mMedias)
			addMediaView(media);
	}

	private void addMediaView(MediaInfo media) {
		MediaView view = MediaView.createMediaView(getContext(), media);
		view.init();
		mMediaList.addView(view, new ViewGroup.LayoutParams(dip2pix(48), dip2pix(48)));
	}

	@Override
	protected void onClickInput() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE);
		((Activity) getContext()).startActivityForResult(intent, REQUEST_PICK);
	}

	@Override
	public boolean needReceiveActivityResult() {
		return true;
	}

	@Override
	public void onReceiveActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode != REQUEST_PICK || resultCode != Activity.RESULT_OK || data == null || data.getData() == null)
			return;
		MediaInfo media = new MediaInfo();
		media.path = data.getData().toString();
		mMedias.add(media);
		mAdded.add(media);
		addMediaView(media);
	}

	public boolean hasMedia() {
		return !mMedias.isEmpty();
	}

	public void save(long parentId) {
		// Each new row gets the parentId passed here, not the constructor's, and its id is written
		// back; clearing the list stops a second save from adding them twice.
		for(MediaInfo media : mAdded)
			media.id = MediaDao.me().add(mModule, parentId, media.path);
		mAdded.clear();
	}
}
