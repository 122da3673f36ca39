/*
 * Lets the user set the app background in one of three ways: a built-in image swiped through a
 * paged view, a photo from the gallery, or a solid color from a color dialog. Each choice writes
 * its value to Config, clears the other two sources (-1 for the image index, null for the gallery
 * photo, 123 for the color) and returns home. The pager and dot indicator stay in step through
 * setActivePage, which also tracks the current page and image. An image with a needOffers cost
 * shows a badge, and submitting it goes through NeedOffersManager before it is applied.
 */
package org.welsalor.base.activity.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.github.dhaval2404.imagepicker.ImagePicker;
import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

import org.welsalor.base.ActivityHelper;
import org.welsalor.base.Config;
import org.welsalor.base.R;
import org.welsalor.base.activity.edit.SubmitableActivityWrapper;
import org.welsalor.base.event.RefreshBackgroundEvent;
import org.welsalor.base.offer.NeedOffersListener;
import org.welsalor.base.offer.NeedOffersManager;
import org.welsalor.base.util.FileUtil;
import org.welsalor.base.view.page.PageIndicator;
import org.welsalor.base.view.page.PagedAdapter;
import org.welsalor.base.view.page.PagedView;
import org.welsalor.base.viewbuilder.VB;
import org.welsalor.base.widget.color.AmbilWarnaDialog;

public class SelectBkImageActivityWrapper extends SubmitableActivityWrapper {

    /**
     * Request code used by both picker paths and matched in onActivityResult.
     */
    private static final int REQUEST_GALLERY = 100;

    public SelectBkImageActivityWrapper(Activity activity) {
        super(activity);
    }

    @Override
    public int getSubmitText() {
        return R.string.ok;
    }

    private PageIndicator mPageIndicator;
    private PagedView mPagedView;

    /**
     * Page whose image is applied on submit; -1 until onCreate sets it.
     */
    private int mCurrentPage = -1;

    private PagedView.OnPagedViewChangeListener mOnPagedViewChangedListener = new PagedView.OnPagedViewChangeListener() {
        @Override
        public void onStartTracking(PagedView pagedView) {
        }

        @Override
        public void onStopTracking(PagedView pagedView) {
        }

        @Override
        public void onPageChanged(PagedView pagedView, int oldPage, int newPage) {
            setActivePage(newPage);
        }
    };

    private BkImageAdapter mAdapter;
    private ActivityHelper.BkImage bkImg;
    private ImageView mNeedOffersImg;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mNeedOffersImg = (ImageView) findViewById(R.id.need_offers_img);
        mPageIndicator = (PageIndicator) findViewById(R.id.pageIndicator);
        mPageIndicator.setDotSpacing(10);
        mPagedView = (PagedView) findViewById(R.id.pagedView);

        mPagedView.setOnPageChangeListener(mOnPagedViewChangedListener);

        // The opening page is the first image with a needOffers cost, or page 0 if none has one;
        // for costs [0, 0, 5, 0] it opens on page 2.
        int index = 0;
        for (int i = 0; i < ActivityHelper.me().getBkImageList().size(); i++) {
            ActivityHelper.BkImage entry = ActivityHelper.me().getBkImageList().get(i);
            if (entry.needOffers > 0) {
                index = i;
                break;
            }
        }

        mAdapter = new BkImageAdapter();
        mPageIndicator.setDotCount(mAdapter.getCount());
        mPagedView.setAdapter(mAdapter, index);
        mCurrentPage = index;

        // Keeps the stored page within the list by falling back to the last page when the index is
        // past it.
        if (index >= mAdapter.getCount()) {
            mCurrentPage = mAdapter.getCount() - 1;
        }

        // Scrolls only if the pager did not already land on the chosen page when the adapter was
        // set.
        if (mCurrentPage != mPagedView.getCurrentPage()) {
            mPagedView.scrollToPage(mCurrentPage);
        }
        setActivePage(index);
        setCanFlip(false);

        // gallery
        findViewById(R.id.galleyBtn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Google Play builds open the system picker without a permission request; other
                // builds ask for READ_MEDIA_IMAGES first and, once granted, open a cropping
                // gallery picker that saves into the cache directory. Both paths set the flag to
                // skip the login check this time before leaving for the picker.
                if (ActivityHelper.me().forGooglePlay()) {
                    Config.me().setIgnoreLoginCheckThisTime(true);
                    FileUtil.openSystemImagePicker(mActivity, REQUEST_GALLERY);
                } else {
                    ActivityHelper.me().requestPermission(mActivity,
                            getString(R.string.permission_description_read_image_background),
                            new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    Config.me().setIgnoreLoginCheckThisTime(true);
                                    ImagePicker.with(mActivity).galleryOnly().crop().saveDir(Config.me().getCacheDir(getActivity())).start(REQUEST_GALLERY);
                                }
                            }, "android.permission.READ_MEDIA_IMAGES");
                }
            }

        });

        view(R.id.colorBtn).clickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A stored color of 123, the value written when an image or photo is chosen, makes
				// the dialog start from green.
				int initialColor = Config.me().getBkColor();
				if(initialColor == 123)
					initialColor = Color.GREEN;
				
				AmbilWarnaDialog dialog = new AmbilWarnaDialog(getActivity(), initialColor, true, new AmbilWarnaDialog.OnAmbilWarnaListener() {
					
					@Override
					public void onOk(AmbilWarnaDialog dialog, int color) {
						// The chosen color is stored and both image sources are cleared, so only
						// the color remains set.
						Config.me().setBkColor(color);
						// clear the gallery photo and img
						Config.me().setBkImage(-1);
						Config.me().setBkImageFromGallery(null);
						backToHome();
					}
					
					@Override
					public void onCancel(AmbilWarnaDialog dialog) {
					}
				});
				dialog.show();
			}
		});
        
        
    }

    private void setActivePage(int page) {
        mPageIndicator.setActiveDot(page);
        mCurrentPage = page;
        // Takes the image for the new page from the adapter; the badge visibility set here is what
        // onSubmit checks to decide whether offers are needed.
        bkImg = (ActivityHelper.BkImage) mAdapter.getItem(page);
        if (bkImg.needOffers > 0) {
            mNeedOffersImg.setVisibility(View.VISIBLE);
        } else {
            mNeedOffersImg.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onSubmit() {
        // A hidden badge means the image is applied at once; otherwise it is applied only from
        // onOffersGet, with a free count of 0. The event is logged in both cases, before any offer
        // is obtained.
        if (mNeedOffersImg.getVisibility() == View.GONE) {
            onImageSelect(mCurrentPage);
        } else {
            NeedOffersManager.Params params = new NeedOffersManager.Params(R.string.bk_img_need_offers_title, "need_offer_background")
                    .setFreeCount(0);
            ActivityHelper.me().createNeedOffersManager(params).needOffers(getActivity(), bkImg.needOffers, new NeedOffersListener() {

                @Override
                public void onOffersGet() {
                    onImageSelect(mCurrentPage);
                }
            });
        }
        ActivityHelper.me().logEvent("change_backround");
    }

    /**
     * Unlike the color and gallery paths, this one also posts a RefreshBackgroundEvent after
     * returning home.
     */
    protected void onImageSelect(int whichImage) {
        Config.me().setBkImage(whichImage);
        // clear the gallery photo and color
        Config.me().setBkImageFromGallery(null);
        Config.me().setBkColor( 123);
        backToHome();
        ActivityHelper.me().postEvent(new RefreshBackgroundEvent());
    }

    /**
     * Reads the shared background list on every call, so count and items follow ActivityHelper's
     * current list.
     */
    class BkImageAdapter extends PagedAdapter {

        @Override
        public int getCount() {
            return ActivityHelper.me().getBkImageList().size();
        }

        @Override
        public Object getItem(int position) {
            return ActivityHelper.me().getBkImageList().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ActivityHelper.BkImage entry = (ActivityHelper.BkImage) getItem(position);

            // Each page is a center-cropped image view built against a new full-size frame; the
            // image view is what the pager shows.
            FrameLayout img = new FrameLayout(getApplicationContext());
            img.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            return VB.imageView(getActivity()).image(entry.resId).scaleType(ImageView.ScaleType.CENTER_CROP).matchParent(img).getImageView();

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The URI is read before the codes are checked, but used only for an OK result of
        // REQUEST_GALLERY that carries a URI.
        Uri uri = FileUtil.firstPickerUri(data);
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_GALLERY && uri != null) {
            String filePath = uri.toString();
            // On Google Play builds the photo is copied into private storage and that path is
            // stored; if the copy returns null, the URI string is stored instead.
            if (ActivityHelper.me().forGooglePlay()) {
                filePath = FileUtil.copyUriToPrivatePhoto(getActivity(), uri);
                if (filePath == null) {
                    filePath = uri.toString();
                }
            }
            Config.me().setBkImage(-1);
            Config.me().setBkImageFromGallery(filePath);
            Config.me().setBkColor( 123);

            backToHome();
        }
    }

}
