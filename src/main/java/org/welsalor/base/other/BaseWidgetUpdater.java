/*
 * Builds and pushes the home-screen widget UI for every placed instance of each provider class a
 * subclass names. update() asks AppWidgetManager for each provider's instance ids and, for each
 * id, inflates a fresh RemoteViews from getWidgetLayout(). It wires click PendingIntents for the
 * add, settings, refresh and title views, binds the list to a remote adapter service with a
 * template for row taps, and picks the list border from the theme. The get*Class methods and the
 * empty initViews and fillIntent hooks are the override points. borderBitmap draws the outline
 * only when the themed color differs from the default one.
 */
package org.welsalor.base.other;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;

import com.hjq.base.ViewThemeHook;

import org.welsalor.base.ActivityHelper;
import org.welsalor.base.BaseConst;
import org.welsalor.base.Config;
import org.welsalor.base.R;
import org.welsalor.base.activity.others.WidgetRefreshActivity;
import org.welsalor.base.util.Utils;

public abstract class BaseWidgetUpdater {
	/**
	 * Activity used as the list's PendingIntent template, so tapping a row launches this class
	 * with that row's fill-in extras merged in.
	 */
	protected abstract Class getWidgetRequestDispatcherClass();

	/**
	 * Each class is wrapped in a ComponentName to look up its placed widget ids; an empty array
	 * makes update() only store the local flag.
	 */
	protected abstract Class[] getWidgetClass();

	protected Class getWidgetEditClass() {
		return ActivityHelper.me().getEditActivityClass();
	}

	/**
	 * May return null, in which case update() neither wires nor shows the settings button.
	 */
	protected Class getWidgetSettingsClass() {
		return ActivityHelper.me().getWidgetSettingsActivityClass();
	}

	protected Class getWidgetHomeClass() {
		return ActivityHelper.me().getHomeActivityClass();
	}

	protected Class getWidgetUpdateServiceClass() {
		return ActivityHelper.me().getWidgetUpdateServiceClass();
	}

	/**
	 * The layout must contain every id update() touches: header, add, settings, refresh, title,
	 * list, list_container and widget_border.
	 */
	protected int getWidgetLayout() {
		return R.layout.appwidget;
	}

	/**
	 * Called once per instance after all default view settings and just before the push, so an
	 * override here can replace any of them.
	 */
	protected void initViews(Context context, RemoteViews views) {

	}

	/**
	 * The "setting_has_widget" flag is stored before any lookup, so it is set even when no
	 * instance is placed.
	 */
	public void update(Context context) {
		Config.me().putLocalBoolean("setting_has_widget", true);

		Class[] widgetClass = getWidgetClass();
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
		for (Class wc : widgetClass) {
			int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(
					context, wc));

			if (appWidgetIds != null && appWidgetIds.length > 0) {
				for (int i = 0; i < appWidgetIds.length; ++i) {
					// A new RemoteViews is built for each id because the border bitmap depends on
					// that instance's own size options.
					RemoteViews views = new RemoteViews(context.getPackageName(), getWidgetLayout());
					int color = ViewThemeHook.map(context, Config.me().getInt("setting_widget_header_color", BaseConst.DEFAULT_WIDGET_HEADER_COLOR));
					views.setInt(R.id.header, "setBackgroundColor", color);

					// The add button opens the edit screen; FLAG_UPDATE_CURRENT lets a matching
					// existing PendingIntent take this intent's extras, and fillIntent("edit")
					// lets subclasses add more.
					Intent itemIntent = new Intent(context, getWidgetEditClass());
					itemIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					itemIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					itemIntent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
					itemIntent.putExtra("_from_widget_", true);
					fillIntent("edit", itemIntent);
					PendingIntent editItemPendingIntent = Utils
							.getActivityPendingIntent(context, itemIntent,
									PendingIntent.FLAG_UPDATE_CURRENT, false);
					views.setOnClickPendingIntent(R.id.add, editItemPendingIntent);

					// Settings is wired and made visible only when a settings class exists;
					// otherwise the button keeps the layout's own visibility.
					if (getWidgetSettingsClass() != null) {
						Intent setIntent = new Intent(context, getWidgetSettingsClass());
						setIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						setIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						setIntent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
						setIntent.putExtra("_from_widget_", true);
						fillIntent("settings", setIntent);
						PendingIntent setPendingIntent = Utils.getActivityPendingIntent(context, setIntent, false);
						views.setOnClickPendingIntent(R.id.settings, setPendingIntent);
						views.setViewVisibility(R.id.settings, View.VISIBLE);
					}

					Intent refreshIntent = new Intent(context, WidgetRefreshActivity.class);
					refreshIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					refreshIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					refreshIntent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
					refreshIntent.putExtra("_from_widget_", true);
					PendingIntent refreshPendingIntent = Utils.getActivityPendingIntent(context, refreshIntent, false);
					views.setOnClickPendingIntent(R.id.refresh, refreshPendingIntent);

					// Unlike the add, settings and refresh intents, the home intent carries no
					// "_from_widget_" extra and passes through no fillIntent hook.
					Intent homeIntent = new Intent(context, getWidgetHomeClass());
					homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					homeIntent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
					PendingIntent homePendingIntent = Utils
							.getActivityPendingIntent(context, homeIntent, false);
					views.setOnClickPendingIntent(R.id.title, homePendingIntent);

					// The update service class feeds the list rows; the template below is the base
					// intent that each row completes with its own fill-in intent.
					Intent homeListIntent = new Intent(context, getWidgetUpdateServiceClass());
					views.setRemoteAdapter(R.id.list, homeListIntent);

					Intent templateIntent = new Intent(context, getWidgetRequestDispatcherClass());
					templateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					templateIntent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
					templateIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					templateIntent.putExtra("_from_widget_", true);
					PendingIntent listIntent = Utils.getActivityPendingIntent(context, templateIntent, false);
					views.setPendingIntentTemplate(R.id.list, listIntent);

					boolean hideBorder = Config.me().getBoolean("setting_hide_widget_border", false);
					boolean hideHeader = Config.me().getBoolean("setting_hide_widget_header", false);

					// Hidden border gives a transparent container. If ViewThemeHook.map leaves the
					// default color unchanged, a stock drawable is used, rounded on all corners
					// when the header is hidden. Otherwise the container and list turn
					// transparent, padding is removed, and a drawn outline in mixColor is shown in
					// widget_border.
					int defaultColor = context.getResources().getColor(R.color.action_bar_backgroud_color);
					int mixColor = ViewThemeHook.map(context, defaultColor);
					if (hideBorder) {
						views.setInt(R.id.list_container, "setBackgroundColor", 0);
					} else if (mixColor == defaultColor) {
						if (hideHeader) {
							views.setInt(R.id.list_container, "setBackgroundResource", R.drawable.bg_widget_round);
						} else {
							views.setInt(R.id.list_container, "setBackgroundResource", R.drawable.bg_widget);
						}
					} else {
						views.setInt(R.id.list_container, "setBackgroundColor", 0);
						views.setViewPadding(R.id.list_container, 0, 0, 0, 0);
						views.setInt(R.id.list, "setBackgroundColor", 0);

						Bitmap borderBitmap = borderBitmap(context, appWidgetManager, appWidgetIds[i], mixColor, hideHeader);
						views.setImageViewBitmap(R.id.widget_border, borderBitmap);
						views.setViewVisibility(R.id.widget_border, View.VISIBLE);
					}
					// Both branches set visibility explicitly so the result never depends on the
					// layout's default.
					if (hideHeader) {
						views.setViewVisibility(R.id.header, View.GONE);
					} else {
						views.setViewVisibility(R.id.header, View.VISIBLE);
					}
					initViews(context, views);
					// Tell the widget manager
					appWidgetManager.updateAppWidget(appWidgetIds[i], views);
					// After the push, this asks the list's remote adapter to reload its rows;
					// updateAppWidget alone does not refresh collection data.
					appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds[i], R.id.list);
				}
			}
		}
	}

	/**
	 * Draws a stroked outline in the given color. hasTopRadius receives hideHeader: true draws a
	 * fully rounded rectangle, false keeps the top corners square and reserves 40 dp at the top
	 * for the header.
	 */
	private static Bitmap borderBitmap(Context context, AppWidgetManager appWidgetManager, int appWidgetId, int color, boolean hasTopRadius) {
		float density = context.getResources().getDisplayMetrics().density;
		int widthDp = 250;
		int heightDp = 180;
		// Landscape takes the max width and min height, portrait the min width and max height; a
		// zero or missing option keeps the 250 x 180 dp default.
		Bundle options = appWidgetManager.getAppWidgetOptions(appWidgetId);
		if (options != null) {
			int minWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
			int maxWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH);
			int minHeight = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);
			int maxHeight = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT);
			if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				if (maxWidth > 0) widthDp = maxWidth;
				if (minHeight > 0) heightDp = minHeight;
			} else {
				if (minWidth > 0) widthDp = minWidth;
				if (maxHeight > 0) heightDp = maxHeight;
			}
		}

		int headerHeight = 40;
		if (hasTopRadius) {
			headerHeight = 0;
		}

		// Sizes are in pixels, less 4 dp and the header; e.g. density 2, portrait defaults and a
		// header: width (250-4)*2 = 492, height (180-40-4)*2 = 272.
		int safeWidth = Math.max(1, Math.round((widthDp - 4) * density));
		int safeHeight = Math.max(1, Math.round((heightDp - headerHeight - 4) * density));
		int maxSide = 480;
		float scale = 1;
		// The longer side is capped at 480 px; in the example scale = 480/492 ≈ 0.976, giving 480
		// x 265. Radius and stroke use the same factor, so proportions are kept.
		if (safeWidth > maxSide || safeHeight > maxSide) {
			scale = maxSide / (float) Math.max(safeWidth, safeHeight);
		}
		int width = Math.max(1, Math.round(safeWidth * scale));
		int height = Math.max(1, Math.round(safeHeight * scale));
		float radius = context.getResources().getDimension(R.dimen.widget_background_radius) * scale;
		float strokeWidth = Math.max(1, density) * scale;
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(strokeWidth);
		paint.setColor(color);
		// Insetting by half the stroke keeps the whole stroke inside the bitmap; e.g. stroke ≈
		// 1.95 px gives inset ≈ 0.98 px.
		float inset = strokeWidth / 2.0f;
		RectF rectF = new RectF(inset, inset, width - inset, height - inset);
		if (hasTopRadius) {
			canvas.drawRoundRect(rectF, radius, radius, paint);
		} else {
			// The radius is clamped to half the shorter side so the two bottom arcs cannot overlap
			// on a very small bitmap.
			float cornerRadius = Math.min(radius, Math.min(rectF.width(), rectF.height()) / 2.0f);
			Path path = new Path();
			// The path goes straight along the top and down the right side, through the
			// bottom-right arc (0 to 90 degrees), along the bottom and through the bottom-left arc
			// (90 to 180 degrees). close() then draws the left side back up.
			path.moveTo(rectF.left, rectF.top);
			path.lineTo(rectF.right, rectF.top);
			path.lineTo(rectF.right, rectF.bottom - cornerRadius);
			path.arcTo(new RectF(rectF.right - cornerRadius * 2.0f, rectF.bottom - cornerRadius * 2.0f, rectF.right, rectF.bottom), 0, 90, false);
			path.lineTo(rectF.left + cornerRadius, rectF.bottom);
			path.arcTo(new RectF(rectF.left, rectF.bottom - cornerRadius * 2.0f, rectF.left + cornerRadius * 2.0f, rectF.bottom), 90, 90, false);
			path.close();
			canvas.drawPath(path, paint);
		}
		return bitmap;
	}

	/**
	 * type is "edit" or "settings" as passed by update(); the default adds nothing.
	 */
	protected void fillIntent(String type, Intent intent) {

	}
}
