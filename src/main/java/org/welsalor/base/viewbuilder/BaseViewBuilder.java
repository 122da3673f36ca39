/*
 * Wraps one View and sets its id, layout params, padding, margins, colour, visibility and click
 * listener, with each setter returning this for chaining. Sizes given in dip are turned into
 * pixels by dip, which rounds to nearest; the NoScale setters take pixels as given. Margin and
 * size setters go through marginParams, which makes sure the view holds MarginLayoutParams before
 * they write to them. The typed getters cast the wrapped view and throw ClassCastException if it
 * is some other type.
 */
package org.welsalor.base.viewbuilder;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Chainable setters over one view; the typed getters give the view back.
 */
public class BaseViewBuilder {
	/**
	 * The one view every setter changes; it is set once, in the constructor.
	 */
	protected View mView;

	public BaseViewBuilder(View view, boolean applyStyle) {
		mView = view;
	}

	/** The class of view the builder works on. */
	protected Class getViewClass() {
		return View.class;
	}
	public static void setViewTextSize(Context context, TextView textView, int size) {
		// The size is in sp, so it follows the user's font scale as well as the screen density.
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
	}

	public TextView getTextView() {
		return (TextView) mView;
	}

	public ImageView getImageView() {
		return (ImageView) mView;
	}

	public LinearLayout getLinearLayout() {
		return (LinearLayout) mView;
	}

	public FrameLayout getFrameLayout() {
		return (FrameLayout) mView;
	}

	public BaseViewBuilder id(int id) {
		mView.setId(id);
		return this;
	}

	public BaseViewBuilder addTo(ViewGroup parent) {
		// addView keeps params the view already has and converts them if the parent needs its own
		// type; later margin setters then work on the converted object.
		parent.addView(mView);
		return this;
	}

	public BaseViewBuilder fullWidth(ViewGroup parent) {
		ViewGroup.LayoutParams lp = mView.getLayoutParams();
		// Existing params keep their type and height; only when the view has none is a
		// MarginLayoutParams with wrap-content height created.
		if (lp == null) {
			lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
		mView.setLayoutParams(lp);
		return this;
	}

	public BaseViewBuilder fullHeight(ViewGroup parent) {
		// Goes through marginParams, so the params become MarginLayoutParams if they were not
		// already.
		marginParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
		return this;
	}
	public BaseViewBuilder matchParent(ViewGroup parent) {
		ViewGroup.LayoutParams lp = mView.getLayoutParams();
		if (lp == null) {
			// With no params, a plain LayoutParams is made; a later margin setter replaces it with
			// a MarginLayoutParams copy.
			lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		}
		lp.width = lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
		mView.setLayoutParams(lp);
		return this;
	}

	public BaseViewBuilder wrapContent(ViewGroup parent) {
		// The second marginParams call returns the object the first one installed on the view, so
		// both sizes land on the same params.
		marginParams().width = marginParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
		return this;
	}
	/**
	 * Takes the width left over in a horizontal LinearLayout.
	 */
	public BaseViewBuilder remainWidth() {
		// Width 0 with weight 1 lets LinearLayout give this view the width left over. It replaces
		// any existing params and drops margins set earlier, so margin setters must come after it.
		mView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
		return this;
	}
	/**
	 * Takes the height left over in a vertical LinearLayout.
	 */
	public BaseViewBuilder remainHeight() {
		// Like remainWidth but for height; it also drops margins set earlier.
		mView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		return this;
	}
	/** In pixels, not scaled by the density. */
	public BaseViewBuilder heightNoScale(int height) {
		// Pixels as given: heightNoScale(48) is 48 px, while size(48) at density 2 is 96 px.
		marginParams().height = height;
		return this;
	}
	public BaseViewBuilder widthNoScale(int width) {
		marginParams().width = width;
		return this;
	}
	/** Width and height, in dip. */
	public BaseViewBuilder size(int size) {
		marginParams().width = marginParams().height = dip(size);
		return this;
	}
	public BaseViewBuilder padding(int padding) {
		int px = dip(padding);
		// Sets all four sides, replacing any side-specific padding set earlier.
		mView.setPadding(px, px, px, px);
		return this;
	}
	public BaseViewBuilder paddingVertical(int padding) {
		int px = dip(padding);
		// Keeps the current left and right padding, so the order of padding calls decides which
		// value wins on each side.
		mView.setPadding(mView.getPaddingLeft(), px, mView.getPaddingRight(), px);
		return this;
	}

	public BaseViewBuilder paddingHorizontal(int padding) {
		int px = dip(padding);
		mView.setPadding(px, mView.getPaddingTop(), px, mView.getPaddingBottom());
		return this;
	}
	public BaseViewBuilder paddingTop(int padding) {
		mView.setPadding(mView.getPaddingLeft(), dip(padding), mView.getPaddingRight(), mView.getPaddingBottom());
		return this;
	}
	public BaseViewBuilder paddingRight(int padding) {
		mView.setPadding(mView.getPaddingLeft(), mView.getPaddingTop(), dip(padding), mView.getPaddingBottom());
		return this;
	}
	public BaseViewBuilder paddingBottom(int padding) {
		mView.setPadding(mView.getPaddingLeft(), mView.getPaddingTop(), mView.getPaddingRight(), dip(padding));
		return this;
	}
	public BaseViewBuilder marginTop(int margin) {
		marginParams().topMargin = dip(margin);
		return this;
	}


	public BaseViewBuilder marginLeft(int margin) {
		marginParams().leftMargin = dip(margin);
		return this;
	}

	/**
	 * Returns the view's MarginLayoutParams. It creates wrap-content ones when the view has none,
	 * or copies width and height from params of another type; installing them on the view means
	 * later calls see the same object.
	 */
	private ViewGroup.MarginLayoutParams marginParams() {
		ViewGroup.LayoutParams lp = mView.getLayoutParams();
		if (!(lp instanceof ViewGroup.MarginLayoutParams)) {
			lp = lp == null ? new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
					: new ViewGroup.MarginLayoutParams(lp);
		}
		// Called even when lp was already installed, which also requests a new layout pass.
		mView.setLayoutParams(lp);
		return (ViewGroup.MarginLayoutParams) lp;
	}

	public BaseViewBuilder marginHorizontal(int margin) {
		marginParams().leftMargin = dip(margin);
		marginParams().rightMargin = dip(margin);
		return this;
	}
	/** A separator is inset as far as the head views (VC) pad their text. */
	public BaseViewBuilder applySeperatorViewMargin() {
		return marginHorizontal(10);
	}
	public BaseViewBuilder bkColor(int color) {
		mView.setBackgroundColor(color);
		return this;
	}
	public BaseViewBuilder bkColorRes(int colorRes) {
		return bkColor(mView.getResources().getColor(colorRes));
	}
	public BaseViewBuilder visible() {
		return visibility(View.VISIBLE);
	}

	public BaseViewBuilder gone() {
		return visibility(View.GONE);
	}

	public BaseViewBuilder visibility(int visibility) {
		mView.setVisibility(visibility);
		return this;
	}

	public BaseViewBuilder clickListener(View.OnClickListener listener) {
		mView.setOnClickListener(listener);
		return this;
	}

	protected int dip(int dp) {
		// The same rounding as Utils.dip2pix, using the view's own resources.
		return (int) (dp * mView.getResources().getDisplayMetrics().density + 0.5f);
	}
}
