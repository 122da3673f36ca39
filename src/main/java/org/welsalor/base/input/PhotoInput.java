/*
 * Lets the user pick or shoot a photo and keeps its location as the input's value. The choose
 * button launches either the camera or an image picker. It records in mRequestCode which one was
 * launched and, for the camera, the reserved file path in mTempValue. The hosting activity must
 * forward its result to onReceiveActivityResult, which turns that state into mNewValueString. The
 * view button appears only once a value exists, and it opens a full-screen popup of the photo.
 */
package org.welsalor.base.input;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import java.io.File;

import org.welsalor.base.ActivityHelper;
import org.welsalor.base.Config;
import org.welsalor.base.R;
import org.welsalor.base.util.FileUtil;
import org.welsalor.base.util.Utils;

public class PhotoInput extends BaseLabelInput {
	/**
	 * Values for setSource: album only, camera only, or a dialog offering both, which is the
	 * default.
	 */
	public static final int SOURCE_ALBUM = 0;
	public static final int SOURCE_CAMERA = 1;
	public static final int SOURCE_ALL = 2;
	
	private Button mViewBtn;
	private Button mChooseBtn;
	/**
	 * Code of the last launched request. onReceiveActivityResult chooses its branch by this field
	 * rather than by the code it receives.
	 */
	private int mRequestCode;
	/**
	 * File path reserved for the camera output before launch. It is copied into the value when the
	 * capture succeeds.
	 */
	private String mTempValue;
	private int mSource = SOURCE_ALL;
	private PopupWindow mPhotoWindow;
	private Activity mActivity;

	public PhotoInput setSource(int source) {
		mSource = source;
		return this;
	}

	public PhotoInput(Activity activity, int labelRes) {
		super(activity, labelRes);
		mActivity = activity;
	}

    /**
     * Values that do not start with "content" are treated as file paths and turned into file URIs.
     * The popup is sized to the display, and tapping the image closes it and clears mPhotoWindow.
     */
    private void showPhoto() {
        if (mNewValueString == null) {
            return;
        }
        String image = mNewValueString;
        if (!image.startsWith("content")) {
            image = Uri.fromFile(new File(image)).toString();
        }

        mPhotoWindow = new PopupWindow(mActivity, null, R.style.FulWindowTheme);
        View contentView = mActivity.getLayoutInflater().inflate(R.layout.photo, null);
        mPhotoWindow.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPhotoWindow.setHeight(mActivity.getWindowManager().getDefaultDisplay().getHeight());
        mPhotoWindow.setWidth(mActivity.getWindowManager().getDefaultDisplay().getWidth());

        ImageView photo = (ImageView) contentView.findViewById(R.id.photo);
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPhotoWindow.dismiss();
                mPhotoWindow = null;
            }
        });

        mPhotoWindow.setContentView(contentView);
        mPhotoWindow.setFocusable(true);
        mPhotoWindow.setAnimationStyle(R.style.AnimationPopup);
        mPhotoWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.TOP | Gravity.LEFT, 0, 0);
        Utils.displayImage(mActivity, image, photo);
    }

	@Override
	public boolean needReceiveActivityResult() {
		return true;
	}
	@Override
	public void onReceiveActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		if (requestCode != 995 && requestCode != 996) {
			return;
		}
		if (mRequestCode == 995) {
			mNewValueString = mTempValue;
		} else {
			Uri uri = FileUtil.firstPickerUri(data);
			if (uri != null) {
				mNewValueString = uri.toString();
				if (ActivityHelper.me().forGooglePlay()) {
					String copy = FileUtil.copyUriToPrivatePhoto(mActivity, uri);
					if (copy != null) {
						mNewValueString = copy;
					}
				}
			}
		}
		// Shows or hides the view button according to the outcome.
		mViewBtn.setVisibility(mNewValueString != null ? View.VISIBLE : View.GONE);
	}

	@Override
	protected void onReadOnlyChanged(boolean isReadOnly) {
		super.onReadOnlyChanged(isReadOnly);
		if (isReadOnly) {
			if (mChooseBtn != null) {
				mChooseBtn.setVisibility(View.GONE);
			}
		} else {
			if (mChooseBtn != null) {
				mChooseBtn.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onValueSet() {
		if (mNewValueString == null) {
			mViewBtn.setVisibility(View.GONE);
		} else {
			mViewBtn.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void initView() {
		createMainView();
		createLabelView(getLabel());
		addLabelViewRemain();

		LinearLayout buttonContainer = createButtonContainer();
		mMainView.addView(buttonContainer);
		
		mChooseBtn = createButton(R.string.choose_photo);
		mChooseBtn.setId(nextId());
		mChooseBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				notifyStartInput();
				// Listeners are told that input has started before any chooser opens. With
				// SOURCE_ALL a dialog picks the source, and item 0 is the camera.
				if (mSource == SOURCE_ALL) {
						ActivityHelper.me().showItemsDialog(mActivity, mActivity.getString(R.string.photo_source), R.array.photo_source_labels,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
                                        // Sets Config's flag before either launch leaves the app.
                                        Config.me().setIgnoreLoginCheckThisTime(true);
                                        if (which == 0) {
											takePicture();
										} else {
											selectImage();
										}
									}});
				} else {
					if (mSource == SOURCE_ALBUM) {
						selectImage();
					} else {
						takePicture();
					}
				}
			}});
		mViewBtn = createButton(R.string.view);
		// The view button is added before the choose button, so it sits first in the container.
		addButton(mViewBtn, buttonContainer);
		addButton(mChooseBtn, buttonContainer);
		mViewBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showPhoto();
			}
		});
		// Stays hidden until onValueSet or a result supplies a value.
		mViewBtn.setVisibility(View.GONE);
		addMainView();
	}

	/**
	 * Reserves a private file path and has FileUtil attach an output URI for it to the capture
	 * intent, so the camera writes there. It then launches with code 995.
	 */
	private void takePicture() {
		mRequestCode = 995;
		Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		mTempValue = Config.me().getPrivatePhotoPath(mActivity);
		File file = new File(mTempValue);
		FileUtil.attachCaptureOutputUri(mActivity, camera, file);
		mActivity.startActivityForResult(camera, mRequestCode);
	}
	
	/**
	 * Under forGooglePlay, uses the system image picker. Otherwise it sends a GET_CONTENT request
	 * for any image type from external media. Both return with code 996.
	 */
	private void selectImage() {
		mRequestCode = 996;
        Config.me().setIgnoreLoginCheckThisTime(true);
        if (ActivityHelper.me().forGooglePlay()) {
            FileUtil.openSystemImagePicker(mActivity, mRequestCode);
            return;
        }
        Intent albumintent = new Intent(Intent.ACTION_GET_CONTENT);
		albumintent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		mActivity.startActivityForResult(albumintent, mRequestCode);
	}

	public String getValue() {
		return mNewValueString;
	}

	@Override
	protected int getValueType() {
		return 3;
	}
}
