/*
 * Wraps one TextView in fluent setters for text, hints, gravity, line mode, typeface, size and
 * color, each acting on the view from getTextView and returning this so calls chain. The wrapped
 * view and setViewTextSize come from BaseViewBuilder. Named sizes map to fixed numbers (title and
 * button 15, list title 16, normal and subtitle 14, small 12). Named colors resolve resource ids,
 * and only the blue one is routed through ViewThemeHook.
 */
package org.welsalor.base.viewbuilder;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.hjq.base.ViewThemeHook;

import org.welsalor.base.R;
import org.welsalor.base.util.Utils;

public class TextViewBuilder extends BaseViewBuilder {
    public TextViewBuilder(TextView tv) {
        this(tv, false);
    }

    /**
     * With applyStyle true the view starts single-line, in the primary text color and cut with an
     * ellipsis at the end; with false it keeps whatever settings the view already had.
     */
    public TextViewBuilder(TextView tv, boolean applyStyle) {
        super(tv, applyStyle);
        if (applyStyle) {
            singleline().blackTextColor().ellipsizeEnd();
        }
    }

    @Override
    protected Class getViewClass() {
        // Reports TextView as the view type this builder handles.
        return TextView.class;
    }

    public TextViewBuilder text(int labelId) {
        getTextView().setText(labelId);
        return this;
    }

    public TextViewBuilder ellipsizeEnd() {
        getTextView().setEllipsize(TextUtils.TruncateAt.END);
        return this;
    }

    /**
     * Passing null turns off the truncation mark set by ellipsizeEnd or the styled constructor.
     */
    public TextViewBuilder noEllipsize() {
        getTextView().setEllipsize(null);
        return this;
    }

    public TextViewBuilder singleline() {
        getTextView().setSingleLine();
        return this;
    }

    /**
     * Unlike singleline, this restores wrapping; a later maxLines call caps the number of lines.
     */
    public TextViewBuilder multiline() {
        getTextView().setSingleLine(false);
        return this;
    }

    public TextViewBuilder maxLines(int lines) {
        getTextView().setMaxLines(lines);
        return this;
    }

    public TextViewBuilder centerText() {
        getTextView().setGravity(Gravity.CENTER);
        return this;
    }

    public String getText() {
        // Never returns null: a view with no text yields the empty string.
        return getTextView().getText() != null ? getTextView().getText().toString() : "";
    }

    public TextViewBuilder leftText() {
        getTextView().setGravity(Gravity.TOP | Gravity.LEFT);
        return this;
    }

    public TextViewBuilder rightCenterText() {
        getTextView().setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        return this;
    }

    public TextViewBuilder leftCenterText() {
        getTextView().setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        return this;
    }

    public TextViewBuilder bold() {
        getTextView().setTypeface(Typeface.DEFAULT_BOLD);
        return this;
    }

    public TextViewBuilder hint(int hintLabelId) {
        getTextView().setHint(hintLabelId);
        return this;
    }

    public TextViewBuilder hint(String hint) {
        getTextView().setHint(hint);
        return this;
    }

    public TextViewBuilder text(CharSequence text) {
        getTextView().setText(text);
        return this;
    }

    /**
     * Null text, or text that Utils.isTextEmpty reports empty, leaves the current text in place,
     * so a default set earlier survives.
     */
    public TextViewBuilder textIsNotEmpty(CharSequence text) {
        if (text != null && !Utils.isTextEmpty(text.toString())) {
            getTextView().setText(text);
        }
        return this;
    }

    public TextViewBuilder text(String text) {
        getTextView().setText(text);
        return this;
    }

    public TextViewBuilder icon(String text) {
        // The font is loaded from the app's assets on every call, and the given text is then drawn
        // in that typeface.
        Typeface tf = Typeface.createFromAsset(getTextView().getContext().getAssets(), "iconfont.ttf");
        getTextView().setTypeface(tf);
        getTextView().setText(text);
        return this;
    }

    public TextViewBuilder deleteLine() {
        getTextView().getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        return this;
    }

    public TextViewBuilder textAndVisibility(String text) {
        getTextView().setText(text);
        // Null or empty text sets GONE, so the view also gives up its layout space; any other text
        // makes it VISIBLE.
        getTextView().setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        return this;
    }

    public TextViewBuilder textNumberAndVisibility(int text) {
        getTextView().setText(String.valueOf(text));
        // Only 0 hides the view; a value like -3 is still shown as "-3".
        getTextView().setVisibility(text == 0 ? View.GONE : View.VISIBLE);
        return this;
    }

    public TextViewBuilder textSize(int size) {
        // The size goes to setViewTextSize together with the view's context, and the unit is
        // decided there.
        setViewTextSize(getTextView().getContext(), getTextView(), size);
        return this;
    }

    public TextViewBuilder buttonTextSize() {
        setViewTextSize(getTextView().getContext(), getTextView(), 15);
        return this;
    }

    public TextViewBuilder listViewTitleTextSize() {
        setViewTextSize(getTextView().getContext(), getTextView(), 16);
        return this;
    }

    public TextViewBuilder titleTextSize() {
        setViewTextSize(getTextView().getContext(), getTextView(), 15);
        return this;
    }

    public TextViewBuilder normalTextSize() {
        setViewTextSize(getTextView().getContext(), getTextView(), 14);
        return this;
    }

    public TextViewBuilder smallTextSize() {
        setViewTextSize(getTextView().getContext(), getTextView(), 12);
        return this;
    }

    public TextViewBuilder subTitleTextSize() {
        setViewTextSize(getTextView().getContext(), getTextView(), 14);
        return this;
    }

    public TextViewBuilder colorValue(int color) {
        getTextView().setTextColor(color);
        return this;
    }

    public TextViewBuilder whiteTextColor() {
        // Uses the plain white constant rather than a color resource.
        return colorValue(Color.WHITE);
    }

    public TextViewBuilder blackTextColor() {
        return colorResource(R.color.text_primary);
    }

    public TextViewBuilder blueTextColor() {
        // The resource color is passed through ViewThemeHook.map with the view's context before it
        // is applied, unlike the other named colors.
        int color = getTextView().getResources().getColor(R.color.blue_deep);
        return colorValue(ViewThemeHook.map(getTextView().getContext(), color));
    }

    public TextViewBuilder disabledBlueTextColor() {
        return colorResource(R.color.tab_indicator_pressed);
    }

    public TextViewBuilder darkGrayTextColor() {
        return colorResource(R.color.text_secondary);
    }

    public TextViewBuilder colorResource(int resId) {
        // Resolves the id through the view's Resources at call time; an unknown id makes getColor
        // throw Resources.NotFoundException.
        getTextView().setTextColor(getTextView().getResources().getColor(resId));
        return this;
    }

}
