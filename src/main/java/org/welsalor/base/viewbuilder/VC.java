/*
 * Static factories for recurring pieces of a screen: a gray header strip, preset text views,
 * one-unit dividers, a row arrow and a list layout with an empty-state label. Each method builds
 * its view through a chain of builder calls. Where a parent is passed, it attaches the view to it,
 * and it hands back the builder so the caller can keep styling. The casts restore the concrete
 * builder type after chain calls that return a more general one.
 */
package org.welsalor.base.viewbuilder;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.welsalor.base.R;
import org.welsalor.base.util.ViewUtils;

public class VC extends ViewUtils {
    public static TextViewBuilder listViewTitleTextView(Context context) {
        // Same values as listViewTitleTextSize on TextViewBuilder: size 16 and the primary text
        // color; the view is not attached to any parent.
        return VB.textView(context).textSize(16).colorResource(R.color.text_primary);
    }

    public static LinearLayoutBuilder headView(Context context, LinearLayout parent) {
        // Adds a full-width light gray layout with 8 vertical and 10 horizontal padding as a child
        // of parent.
        return (LinearLayoutBuilder) VB.linearLayout(context).paddingVertical(8).paddingHorizontal(10)
                .bkColorRes(R.color.light_gray).fullWidth(parent).addTo(parent);
    }

    public static TextViewBuilder headTextViewInHeadView(Context context, int textId, LinearLayout parent) {
        // Builds the same label as headTextView, then drops its padding, since a head view already
        // pads its children by the same 8 and 10.
        return (TextViewBuilder) headTextView(context, textId, parent).padding(0);
    }

    public static TextViewBuilder headTextView(Context context, int textId, LinearLayout parent) {
        // Size 12 gray text, centered vertically at the left, with the same padding and background
        // as headView.
        return (TextViewBuilder) VB.textView(context).textSize(12).text(textId).colorResource(R.color.light_gray_text)
                .leftCenterText().paddingVertical(8).paddingHorizontal(10).bkColorRes(R.color.light_gray)
                .fullWidth(parent).addTo(parent);
    }

    public static TextViewBuilder menuTextView(Context context, int textId, LinearLayout parent) {
        // Sized to its content rather than to the parent's width, in size 13 deep blue.
        return (TextViewBuilder) VB.textView(context).textSize(13).text(textId).colorResource(R.color.blue_deep)
                .wrapContent(parent).addTo(parent);
    }

    public static TextViewBuilder titleTextView(Context context, LinearLayout parent) {
        return (TextViewBuilder) VB.textView(context).textSize(15).colorResource(R.color.text_primary).addTo(parent)
                .fullWidth(parent);
    }

    public static TextViewBuilder normalTextView(Context context, LinearLayout parent) {
        return (TextViewBuilder) VB.textView(context).textSize(14).colorResource(R.color.text_primary).addTo(parent)
                .fullWidth(parent);
    }

    public static ImageViewBuilder seperatorView(Context context, LinearLayout parent) {
        // A 1-unit-high, full-width line in the divider color, set through heightNoScale and then
        // given the builder's separator margin; seperatorViewNoMargin builds the same line without
        // that margin.
        return (ImageViewBuilder) VB.imageView(context).scaleType(ImageView.ScaleType.FIT_XY)
                .bkColorRes(R.color.list_divider).addTo(parent).fullWidth(parent).heightNoScale(1)
                .applySeperatorViewMargin();
    }

    public static ImageViewBuilder seperatorViewNoMargin(Context context, LinearLayout parent) {
        return (ImageViewBuilder) VB.imageView(context).scaleType(ImageView.ScaleType.FIT_XY)
                .bkColorRes(R.color.list_divider).addTo(parent).fullWidth(parent).heightNoScale(1);
    }

    public static ImageViewBuilder seperatorViewVertical(Context context, LinearLayout parent) {
        // Vertical counterpart: full parent height and 1 unit wide, with the same separator
        // margin.
        return (ImageViewBuilder) VB.imageView(context).scaleType(ImageView.ScaleType.FIT_XY)
                .bkColorRes(R.color.list_divider).addTo(parent).fullHeight(parent).widthNoScale(1)
                .applySeperatorViewMargin();
    }

    public static ImageViewBuilder intoView(Context context, LinearLayout parent) {
        // The right-arrow image is stretched by FIT_XY to size 12.
        return (ImageViewBuilder) VB.imageView(context).image(R.drawable.right_arrow)
                .scaleType(ImageView.ScaleType.FIT_XY).addTo(parent).wrapContent(parent).size(12);
    }

    public static BaseViewBuilder simpleListViewLayout(Context context, String emptyText) {
        // The list gets android.R.id.list and the label android.R.id.empty, the ids a ListActivity
        // looks up to find its list and to show the label only while the list has no items. Both
        // fill the frame, whose builder is returned.
        FrameLayoutBuilder fl = VB.frameLayout(context);
        FrameLayout frame = fl.getFrameLayout();
        VB.listView(context).id(android.R.id.list).addTo(frame).matchParent(frame);
        VB.textView(context).text(emptyText).titleTextSize().blackTextColor().centerText()
                .id(android.R.id.empty).addTo(frame).matchParent(frame);
        return fl;
    }
}
