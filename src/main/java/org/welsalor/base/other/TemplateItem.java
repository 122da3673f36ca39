/*
 * Describes one styled text or icon piece as a plain mutable value object. Constructors set a
 * text, a Drawable or an icon resource id, optionally with size and right margin. bkRes,
 * bottomMargin, padding and singleline change the same instance and return it, so calls chain.
 * Static factories give preset pairs of font size and color, and any field not set keeps its
 * default below.
 */
package org.welsalor.base.other;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import org.welsalor.base.Config;
import org.welsalor.base.R;
import org.welsalor.base.util.Utils;

public class TemplateItem {
    /**
     * Each constructor fills exactly one of iconRes, icon or text; the other two stay 0 or null.
     */
    public int iconRes;
    public Drawable icon;

    public String text;

    /**
     * Defaults are font size 15, black text, 32 x 32 size and right margin 20; bottomMargin and
     * all paddings start at 0.
     */
    public int fontSize = 15;
    public int textColor = Color.BLACK;
    public int bkRes;
    public boolean singleLine;

    public int width = 32;
    public int height = 32;

    public int rightMargin = 20;
    public int bottomMargin;

    public int paddingLeft;
    public int paddingRight;
    public int paddingTop;
    public int paddingBottom;

    public TemplateItem(String text) {
        this.text = text;
    }

    public TemplateItem(String text, int fontSize, int color) {
        this.text = text;
        this.fontSize = fontSize;
        this.textColor = color;
    }

    public TemplateItem(Drawable icon) {
        this.icon = icon;
    }

    public TemplateItem(Drawable icon, int w, int h) {
        this.icon = icon;
        this.width = w;
        this.height = h;
    }

    public TemplateItem(Drawable icon, int w, int h, int margin) {
        this.icon = icon;
        this.width = w;
        this.height = h;
        this.rightMargin = margin;
    }

    public TemplateItem(int res, int w, int h, int margin) {
        this.iconRes = res;
        this.rightMargin = margin;
        this.width = w;
        this.height = h;
    }

    /**
     * Unlike the four-argument resource constructor, this one keeps the 32 x 32 default size.
     */
    public TemplateItem(int res, int margin) {
        this.iconRes = res;
        this.rightMargin = margin;
    }

    public TemplateItem bkRes(int bk) {
        this.bkRes = bk;
        return this;
    }

    public TemplateItem bottomMargin(int margin) {
        this.bottomMargin = margin;
        return this;
    }

    /**
     * Arguments come in left, top, right, bottom order, the same order Android uses for padding.
     */
    public TemplateItem padding(int l, int t, int r, int b) {
        this.paddingLeft  = l;
        this.paddingTop  = t;
        this.paddingRight  = r;
        this.paddingBottom = b;
        return this;
    }

    public TemplateItem singleline() {
        this.singleLine = true;
        return this;
    }

    /**
     * The color is resolved at each call through primaryTextColor, not cached.
     */
    public static TemplateItem blackNormalText(String text) {
        return new TemplateItem(text, 14, primaryTextColor());
    }

    public static TemplateItem blackBigText(String text) {
        return new TemplateItem(text, 16, primaryTextColor());
    }

    /**
     * Falls back to Color.BLACK when Config has no app context yet, so these factories still work
     * before a context is available.
     */
    private static int primaryTextColor() {
        Context context = Config.me().getAppContext();
        if (context == null) {
            return Color.BLACK;
        }
        return context.getResources().getColor(R.color.text_primary);
    }

    public static TemplateItem grayBigText(String text) {
        return new TemplateItem(text, 16, Color.LTGRAY);
    }

    /**
     * Starts from the tiny blue text (size 9), then adds the background drawable and padding of 4
     * on the left and right and 2 on the top and bottom.
     */
    public static TemplateItem blueRectTinyText(String text) {
        return blueTinyText(text).bkRes(R.drawable.round_rect_blue)
                .padding(4, 2, 4, 2);
    }

    /**
     * The text factories differ only in font size (9 tiny, 12 small, 14 normal, 16 big) and color;
     * parseColor runs anew on each call.
     */
    public static TemplateItem graySmallText(String text) {
        return new TemplateItem(text, 12, Color.LTGRAY);
    }

    public static TemplateItem purpleSmallText(String text) {
        return new TemplateItem(text, 12, Color.parseColor("#800080"));
    }

    public static TemplateItem brownSmallText(String text) {
        return new TemplateItem(text, 12, Color.parseColor("#8B4513"));
    }

    public static TemplateItem grayNormalText(String text) {
        return new TemplateItem(text, 14, Color.LTGRAY);
    }

    public static TemplateItem deepGrayTinyText(String text) {
        return new TemplateItem(text, 9, Color.parseColor("#888888"));
    }

    public static TemplateItem deepGraySmallText(String text) {
        return new TemplateItem(text, 12, Color.parseColor("#888888"));
    }

    public static TemplateItem deepGrayNormalText(String text) {
        return new TemplateItem(text, 14, Color.parseColor("#888888"));
    }

    public static TemplateItem greenSmallText(String text) {
        return new TemplateItem(text, 12, Color.parseColor("#ff6bd697"));
    }

    public static TemplateItem blueSmallText(String text) {
        return new TemplateItem(text, 12, Color.parseColor("#5677fc"));
    }

    public static TemplateItem blueTinyText(String text) {
        return new TemplateItem(text, 9, Color.parseColor("#5677fc"));
    }

    public static TemplateItem redSmallText(String text) {
        return new TemplateItem(text, 12, Color.RED);
    }

    public static TemplateItem goldenNormalText(String text) {
        return new TemplateItem(text, 14, Color.parseColor("#ff8104"));
    }

    public static TemplateItem redTinyText(String text) {
        return new TemplateItem(text, 9, Color.RED);
    }

    /**
     * Returns null when Utils reports resource 0 for the platform, so callers must check;
     * otherwise the icon is 20 x 20 with no right margin.
     */
    public static TemplateItem platformIcon(int platform) {
        int res = Utils.getPlatformIconRes(platform);
        if (res == 0) {
            return null;
        }
        return new TemplateItem(res, 20, 20, 0);
    }
}
