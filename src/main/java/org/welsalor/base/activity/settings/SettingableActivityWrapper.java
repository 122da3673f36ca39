/*
 * Sets up the editable-input screen for settings: groups get the surface color with no group
 * margin, default values are applied, modifications are ignored and flipping is turned off after
 * creation. createContentView builds a vertical column holding the scrolling input area on the
 * settings background and, below it, a fixed-height ad layout. newHeader writes a grey caption and
 * then starts a new input group, so inputs created after a header land in that group.
 */
package org.welsalor.base.activity.settings;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.welsalor.base.R;
import org.welsalor.base.activity.edit.EditableActivityWrapper;
import org.welsalor.base.input.InputGroup;
import org.welsalor.base.util.Utils;
import org.welsalor.base.viewbuilder.VB;
import org.welsalor.base.viewbuilder.VC;

public class SettingableActivityWrapper extends EditableActivityWrapper {
    public SettingableActivityWrapper(Activity activity) {
        super(activity);
    }

    @Override
    protected InputGroup createGroup() {
        InputGroup g = super.createGroup();
        g.setBackgroundColor(getResources().getColor(R.color.surface));
        return g;
    }

    @Override
    protected boolean needGroupMargin() {
        return false;
    }

    @Override
    protected int getNavigationBarColor() {
        return getResources().getColor(R.color.settings_page_bg);
    }
    @Override
    protected boolean applyDefaultValue() {
        return true;
    }

    @Override
    protected boolean forceReadPreferedValue() {
        return false;
    }

    @Override
    protected boolean ignoreModified() {
        return true;
    }

    @Override
    protected boolean isSettingsActivity() {
        return true;
    }

    @Override
    protected String getAdsPosition() {
        return "setting";
    }

    protected TextView newHeader(int titleResId) {
        // The caption is appended to mContainer with a fixed grey color and a 10 top and 8 left
        // margin, then a new group is opened below it.
        TextView v = VC.titleTextView(getActivity(), mContainer)
                .leftCenterText()
                .normalTextSize()
                .text(titleResId)
                .colorValue(Color.parseColor("#A1A1A1"))
                .marginTop(10)
                .marginLeft(8)
                .getTextView();
        newGroup();
        return v;
    }

    @Override
    public View createContentView() {
        LinearLayout container = VB.linearLayout(getActivity())
                .vertical()
                .getLinearLayout();
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The scroll view is created first and then given the input container; mContainer is set
        // here so headers and groups are added inside this scroll area.
        mScrollView = createInputContentView();
        mScrollView.setBackgroundColor(getResources().getColor(R.color.settings_page_bg));
        mContainer = addInputContainer(mScrollView);
        container.addView(mScrollView);

        // The ad strip is 60 dp converted to pixels, added after the scroll view so it sits below
        // the inputs.
        ViewGroup.LayoutParams adParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dip2pix(
                getApplicationContext(), 60));

        View vAdView = getLayoutInflater().inflate(R.layout.ads_layout, null);
        container.addView(vAdView, adParams);
        return container;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Flipping is turned off only after super.onCreate has finished its setup.
        setCanFlip(false);
    }
}
