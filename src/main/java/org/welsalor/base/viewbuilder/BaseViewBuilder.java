package org.welsalor.base.viewbuilder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class BaseViewBuilder {
	public BaseViewBuilder(View view, boolean applyStyle) {}
	protected Class getViewClass() { throw new UnsupportedOperationException("gap"); }
	public static void setViewTextSize(Context context, TextView textView, int size) { throw new UnsupportedOperationException("gap"); }
	public TextView getTextView() { throw new UnsupportedOperationException("gap"); }
	public android.widget.ImageView getImageView() { throw new UnsupportedOperationException("gap"); }
	public android.widget.LinearLayout getLinearLayout() { throw new UnsupportedOperationException("gap"); }
	public android.widget.FrameLayout getFrameLayout() { throw new UnsupportedOperationException("gap"); }
	public BaseViewBuilder id(int id) { throw new UnsupportedOperationException("gap"); }
	public BaseViewBuilder addTo(ViewGroup parent) { throw new UnsupportedOperationException("gap"); }
	public BaseViewBuilder fullWidth(ViewGroup parent) { throw new UnsupportedOperationException("gap"); }
	public BaseViewBuilder fullHeight(ViewGroup parent) { throw new UnsupportedOperationException("gap"); }
	public BaseViewBuilder matchParent(ViewGroup parent) { throw new UnsupportedOperationException("gap"); }
	public BaseViewBuilder wrapContent(ViewGroup parent) { throw new UnsupportedOperationException("gap"); }
	public BaseViewBuilder remainWidth() { throw new UnsupportedOperationException("gap"); }
	public BaseViewBuilder remainHeight() { throw new UnsupportedOperationException("gap"); }
	public BaseViewBuilder heightNoScale(int height) { throw new UnsupportedOperationException("gap"); }
	public BaseViewBuilder widthNoScale(int width) { throw new UnsupportedOperationException("gap"); }
	public BaseViewBuilder size(int size) { throw new UnsupportedOperationException("gap"); }
	public BaseViewBuilder padding(int padding) { throw new UnsupportedOperationException("gap"); }
	public BaseViewBuilder paddingVertical(int padding) { throw new UnsupportedOperationException("gap"); }
	public BaseViewBuilder paddingHorizontal(int padding) { throw new UnsupportedOperationException("gap"); }
	public BaseViewBuilder paddingTop(int padding) { throw new UnsupportedOperationException("gap"); }
	public BaseViewBuilder paddingRight(int padding) { throw new UnsupportedOperationException("gap"); }
	public BaseViewBuilder paddingBottom(int padding) { throw new UnsupportedOperationException("gap"); }
	public BaseViewBuilder marginTop(int margin) { throw new UnsupportedOperationException("gap"); }
	public BaseViewBuilder marginLeft(int margin) { throw new UnsupportedOperationException("gap"); }
	public BaseViewBuilder marginHorizontal(int margin) { throw new UnsupportedOperationException("gap"); }
	public BaseViewBuilder applySeperatorViewMargin() { throw new UnsupportedOperationException("gap"); }
	public BaseViewBuilder bkColor(int color) { throw new UnsupportedOperationException("gap"); }
	public BaseViewBuilder bkColorRes(int colorRes) { throw new UnsupportedOperationException("gap"); }
	public BaseViewBuilder visible() { throw new UnsupportedOperationException("gap"); }
	public BaseViewBuilder gone() { throw new UnsupportedOperationException("gap"); }
	public BaseViewBuilder visibility(int visibility) { throw new UnsupportedOperationException("gap"); }
	public BaseViewBuilder clickListener(View.OnClickListener listener) { throw new UnsupportedOperationException("gap"); }
}
