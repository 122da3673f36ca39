/*
 * Holds three optional, process-wide hooks for re-skinning: one restyles a view tree, one remaps
 * any color, one overrides the status bar color. Each public reader delegates to its hook only
 * when both the hook and the given view or context are non-null; otherwise it does nothing or
 * returns the input color unchanged, so callers need no null checks. Setters simply replace the
 * current hook, and passing null switches that hook off.
 */
package com.hjq.base;

import android.content.Context;
import android.view.View;

public final class ViewThemeHook {

    private ViewThemeHook() {
    }

    /**
     * Static, so one hook serves the whole process until it is replaced; null means the matching
     * reader falls back.
     */
    private static Applier sApplier;
    private static ColorMapper sMapper;
    private static StatusBarColor sStatusBar;

    public static void setApplier(Applier applier) {
        sApplier = applier;
    }

    public static void setMapper(ColorMapper mapper) {
        sMapper = mapper;
    }

    public static void setStatusBarColor(StatusBarColor statusBar) {
        sStatusBar = statusBar;
    }

    /**
     * 对一棵布局树做换肤处理。
     * 没有设置 Applier 时不做任何处理。
     */
    public static void apply(View root) {
        // Reading the field once into a local means the null check and the call use the same hook,
        // even if a setter runs in between.
        Applier applier = sApplier;
        if (applier != null && root != null) {
            applier.apply(root);
        }
    }

    /**
     * 对颜色做映射转换。
     * 没有设置 ColorMapper 时原样返回。
     */
    public static int map(Context context, int color) {
        ColorMapper mapper = sMapper;
        if (mapper != null && context != null) {
            return mapper.map(context, color);
        }
        return color;
    }

    /**
     * 对状态栏颜色做覆盖。
     * 没有设置 StatusBarColor 时原样返回。
     */
    public static int statusBarColor(Context context, int color) {
        StatusBarColor statusBar = sStatusBar;
        if (statusBar != null && context != null) {
            return statusBar.color(context, color);
        }
        return color;
    }

    /** 换肤应用层 */
    public interface Applier {
        void apply(View view);
    }

    /** 颜色映射层 */
    public interface ColorMapper {
        int map(Context context, int color);
    }

    /** 状态栏颜色覆盖层 */
    public interface StatusBarColor {
        int color(Context context, int color);
    }
}
