/*
 * Builds a list dialog where rows are picked by tapping them: the adapter keeps selected positions
 * mapped to their items and enforces the maximum on each tap, while the builder enforces the
 * minimum when confirm is clicked. Every row tap ends by calling the builder's onSelect, which can
 * turn the tap into a confirm click. Setting list data arms a one-shot layout listener that posts
 * the builder itself to cap the list at three quarters of the screen height. Rows swap in a drawn
 * check indicator only when ViewThemeHook maps the accent color to another color.
 */
package com.hjq.common.ui.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.hjq.base.BaseDialog;
import com.hjq.base.ViewThemeHook;
import com.hjq.common.R;
import com.hjq.common.aop.SingleClick;
import com.hjq.common.app.AppAdapter;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 *    desc   : 多选/单选列表对话框
 */
public final class SelectDialog {

    /**
     * One instance is the layout-change listener, the Runnable posted for height fitting, and the
     * adapter's select listener, so all three share the same list and adapter.
     */
    public static final class Builder
            extends CommonDialog.Builder<Builder>
            implements View.OnLayoutChangeListener, Runnable, OnSelectListener {
        
        /** 列表 */
        private final RecyclerView mRecyclerView;
        /** 适配器 */
        private final SelectAdapter mAdapter;
        /** Dialog 列表选择监听 */
        private OnListener mListener;
        /** 是否立即确定选择（不需要等到点击确认按钮） */
        private boolean mConfirmOnSelect = true;

        public Builder(Context context) {
            super(context);

            // The custom layout is set first so the list view can be found inside it on the next
            // line.
            setCustomView(R.layout.common_select_dialog);

            mRecyclerView = findViewById(R.id.rv_select_list);
            // With no item animator, the notifyItemChanged calls made on each tap redraw check
            // states at once instead of animating them.
            mRecyclerView.setItemAnimator(null);

            mAdapter = new SelectAdapter(getContext());
            mAdapter.setSelectListener(this);
            mRecyclerView.setAdapter(mAdapter);
        }
        
        /**
         * 设置列表数据（支持资源 id）
         */
        public Builder setList(int... id) {
            // Each resource id is resolved in argument order; no arguments give an empty list.
            List<String> data = new ArrayList<>(id.length);
            for (int value : id) {
                data.add(getString(value));
            }
            return setList(data);
        }

        /**
         * 设置列表数据（支持字符串）
         */
        public Builder setList(String... strings) {
            return setList(Arrays.asList(strings));
        }

        /**
         * 设置列表数据
         */
        public Builder setList(List list) {
            mAdapter.setData(list);
            // The listener removes itself in onLayoutChange, so each setList call arms exactly one
            // height check after the next layout.
            mRecyclerView.addOnLayoutChangeListener(this);
            return this;
        }

        /**
         * 设置已经被选择的角标
         */
        public Builder setSelect(int... index) {
            // Call after setList: the adapter stores getItem(i) for each index at call time, so
            // the data must already be present. Repeated indices share one key and count once.
            mAdapter.setSelect(index);
            return this;
        }

        /**
         * 是否立即确定选择
         */
        public Builder setConfirmOnSelect(boolean confirm) {
            mConfirmOnSelect = confirm;
            return this;
        }

        /**
         * 最大多选限制
         */
        public Builder setMaxSelect(int maxSelect) {
            // With the default minimum of 1, a maximum of 1 already counts as single select, so a
            // selected row cannot be unselected by tapping it again.
            mAdapter.setMaxSelect(maxSelect);
            return this;
        }

        /**
         * 最小多选限制
         */
        public Builder setMinSelect(int minSelect) {
            // Checked only when confirm is clicked, not on each tap; a minimum of 0 lets confirm
            // pass with nothing chosen.
            mAdapter.setMinSelect(minSelect);
            return this;
        }

        /**
         *  单选
         */
        public Builder setSingleSelect() {
            mAdapter.setSingleSelect();
            return this;
        }

        /**
         * 设置监听器
         */
        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        /**
         * Confirm reads the adapter's own selection map, not a copy. Example: with a minimum of 2
         * and one row chosen, a toast shows and the dialog stays open with no callbacks.
         */
        @SingleClick
        @Override
        public void onClick(View v) {
            final int viewId = v.getId();
            if (viewId == R.id.tv_ui_confirm) {

                final HashMap<Integer, ?> select = mAdapter.getSelectSet();
                if (select.size() < mAdapter.getMinSelect()) {
                    String hint = "select min hint " + mAdapter.getMinSelect();
                    ToastUtils.show(hint);
                    return;
                }

                // Dismissal is requested before the listener runs, so listeners see the dialog
                // already closing.
                autoDismiss();
                if (mListener != null) {
                    mListener.onSelected(getDialog(), select);
                    mListener.onConfirm(getDialog(), select);
                }
            } else if (viewId == R.id.tv_ui_cancel) {
                // Cancel still hands over the current selection, so a listener can inspect what
                // was picked before cancelling.
                final HashMap<Integer, ?> select = mAdapter.getSelectSet();
                autoDismiss();
                if (mListener != null) {
                    mListener.onCancel(getDialog());
                    mListener.onCancel(getDialog(), select);
                }
            } else if (viewId == R.id.tv_ui_neutral) {
                autoDismiss();
                if (mListener != null) {
                    mListener.onNeutral(getDialog());
                }
            } else if (viewId == R.id.tv_custom_button) {
                autoDismiss();
                if (mListener != null) {
                    mListener.onClickCustomButton(getDialog());
                }
            }
        }

        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // Removing itself first stops later layouts, including the one triggered by
            // setLayoutParams in run, from posting the height check again.
            mRecyclerView.removeOnLayoutChangeListener(this);
            // 布局完成后再进行列表的高度适配
            post(this);
        }

        @Override
        public void run() {
            // Example: a 2001 px screen gives 2001 / 4 = 500, then 1500, because the division runs
            // first. A list 1600 px tall is fixed at 1500; a shorter list returns to WRAP_CONTENT.
            // The early returns skip setLayoutParams when the height already matches, which avoids
            // another layout pass.
            ViewGroup.LayoutParams layoutParams = mRecyclerView.getLayoutParams();
            // 如果在 RecyclerView 高度超过了屏幕 3/4 时，就将 RecyclerView 的高度限制为屏幕的 3/4
            int maxHeight = getScreenHeight() / 4 * 3;
            if (mRecyclerView.getHeight() >= maxHeight) {
                if (layoutParams.height == maxHeight) {
                    return;
                }
                layoutParams.height = maxHeight;
                mRecyclerView.setLayoutParams(layoutParams);
            } else {
                if (layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    return;
                }

                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                mRecyclerView.setLayoutParams(layoutParams);
            }
        }

        /**
         * 获取屏幕高度
         */
        private int getScreenHeight() {
            // Uses the height of the display metrics held by the resources.
            return getResources().getDisplayMetrics().heightPixels;
        }

        /* select */

        @Override
        public void onSelect() {
            // With confirm-on-select set and no confirm button shown, every item click goes
            // through onClick as a confirm, so the minimum check still applies.
            if (mConfirmOnSelect && !isConfirmButtonVisible()) {
                // 如果当前未显示确定按钮
                // 就执行点击效果
                mConfirmView.performClick();
            }
        }
    }

    /**
     *    desc   : Dialog 列表选择监听
     */
    public interface OnListener<T> {

        /**
         * 选中列表
         */
        void onSelected(BaseDialog dialog, HashMap<Integer, T> data);

        /**
         * 点击确定时回调
         */
        default void onConfirm(BaseDialog dialog) {}

        /**
         * 点击确定时回调
         */
        default void onConfirm(BaseDialog dialog, HashMap<Integer, T> data) {}

        /**
         * 点击取消时回调
         */
        default void onCancel(BaseDialog dialog) {}

        /**
         * 点击取消时回调
         */
        default void onCancel(BaseDialog dialog, HashMap<Integer, T> data) {}

        /**
         * 点击中立键返回
         */
        default void onNeutral(BaseDialog dialog) {}

        /**
         * 点击自定义键返回
         */
        default void onClickCustomButton(BaseDialog dialog) {};
    }

    /**
     * Fired after every row tap, even one that changed nothing, such as a tap on a selected row in
     * single select or a tap past the maximum.
     */
    public interface OnSelectListener {

        /**
         * 选中时回调接口
         */
        void onSelect();
    }

    /**
     * Keys of mSelectSet are adapter positions and values are the items at those positions when
     * they were selected; its size is what the maximum and minimum are checked against.
     */
    private static final class SelectAdapter extends AppAdapter<Object> implements BaseAdapter.OnItemClickListener {
        
        /** 最大多选限制 */
        private int mMaxSelect = Integer.MAX_VALUE;
        /** 最小多选限制 */
        private int mMinSelect = 1;
        /** 已选列表 */
        private final HashMap<Integer, Object> mSelectSet = new HashMap<>();
        /** 选择监听器 */
        private OnSelectListener mListener;
        
        private SelectAdapter(Context context) {
            super(context);
            // The adapter handles its own row taps and then reports them through mListener.
            setOnItemClickListener(this);
        }

        /**
         * 设置监听器
         */
        public void setSelectListener(OnSelectListener listener) {
            mListener = listener;
        }
        
        /* RecyclerView.Adapter */
        
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // viewType is ignored; every row uses the same holder and layout.
            return new ViewHolder();
        }
        
        /**
         * 设置已经被选择的角标
         */
        private void setSelect(int... index) {
            for (int i : index) {
                mSelectSet.put(i, getItem(i));
            }
            notifyDataSetChanged();
        }
        
        /* 多选管理 */
        
        /**
         * 最大多选限制
         *
         * @param maxSelect         最大多选限制
         */
        private void setMaxSelect(int maxSelect) {
            mMaxSelect = maxSelect;
        }

        /**
         * 最小多选限制
         *
         * @param minSelect         最小多选限制
         */
        private void setMinSelect(int minSelect) {
            mMinSelect = minSelect;
        }

        /**
         * 获取最小选择的个数
         */
        private int getMinSelect() {
            return mMinSelect;
        }

        /**
         * 单选
         */
        private void setSingleSelect() {
            setMaxSelect(1);
            setMinSelect(1);
        }

        /**
         * 是否是单选
         */
        private boolean isSingleSelect() {
            // Needs both limits at 1; a maximum of 1 with a minimum of 0 still replaces the
            // selection on each tap but lets a selected row be unselected.
            return mMaxSelect == 1 && mMinSelect == 1;
        }

        /**
         * Returns the live map, so anything holding it sees later taps.
         */
        private HashMap<Integer, Object> getSelectSet() {
            return mSelectSet;
        }
        
        /* OnItemClickListener */
        
        @Override
        public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
            // Example with max 3: two selected, tapping a new row adds it; with three selected, a
            // fourth tap only shows the hint. In single select, tapping the selected row changes
            // nothing.
            if (mSelectSet.containsKey(position)) {
                if (!isSingleSelect()) {
                    mSelectSet.remove(position);
                    notifyItemChanged(position);
                }
            } else {
                if (mMaxSelect == 1) {
                    // Clearing first when at most one is allowed makes the size check below pass,
                    // so a new tap replaces the old choice; the full refresh redraws the row that
                    // lost its check.
                    mSelectSet.clear();
                    notifyDataSetChanged();
                }
                
                if (mSelectSet.size() < mMaxSelect) {
                    mSelectSet.put(position, getItem(position));
                    notifyItemChanged(position);
                } else {
                    String hint = "select_max_hint" + mMaxSelect;
                    ToastUtils.show(hint);
                }
            }
            
            if (mListener != null) {
                mListener.onSelect();
            }
        }

        /**
         * Rows read the enclosing adapter's selection map and limits directly, so a rebind always
         * reflects the current selection.
         */
        private final class ViewHolder extends AppAdapter<?>.ViewHolder {
            
            private final TextView mTextView;
            private final CheckBox mCheckBox;
            
            ViewHolder() {
                super(R.layout.select_item);
                mTextView = findViewById(R.id.tv_select_text);
                mCheckBox = findViewById(R.id.tv_select_checkbox);
            }

            @Override
            public void onBindView(int position) {
                // toString is used, so any item type can be listed.
                mTextView.setText(getItem(position).toString());
                mCheckBox.setChecked(mSelectSet.containsKey(position));
                tintCheckBox(mCheckBox);

                // Single select only makes the box unclickable, while multi select disables it; in
                // both cases taps reach the row click handler instead of toggling the box
                // directly.
                if (mMaxSelect == 1) {
                    // 如果是单选模式就不显示成可点击的
                    mCheckBox.setClickable(false);
                } else {
                    // 如果是多选模式就禁用掉 CheckBox，不想让用户直接点击它，而是想用户点击item，通过Item的回调来处理check事件
                    mCheckBox.setEnabled(false);
                }
            }

            /**
             * Recycled rows keep their button drawable, so the tag records which mapped color is
             * already applied to this box.
             */
            private void tintCheckBox(CheckBox checkBox) {
                final int defaultColor = checkBox.getResources().getColor(R.color.common_accent_color);
                // 未设置 ColorMapper 时 map 直接返回 defaultColor
                final int color = ViewThemeHook.map(checkBox.getContext(), defaultColor);
                // 颜色未被映射时沿用原有着色
                if (color == defaultColor) {
                    return;
                }
                // 颜色被映射时改用 Canvas 绘制的主题色指示器；tag 记录已应用的颜色，避免重复创建
                final Object current = checkBox.getTag();
                // Same color already applied: skip rebuilding both bitmaps.
                if (current instanceof Integer && (Integer) current == color) {
                    return;
                }
                final boolean checked = checkBox.isChecked();
                // Clearing the tint keeps a theme tint list from recoloring the drawn indicator;
                // the saved checked state is set again so the new drawable matches the row.
                checkBox.setButtonTintList(null);
                checkBox.setButtonDrawable(themeCheckBox(checkBox.getContext(), color));
                checkBox.setChecked(checked);
                checkBox.setTag(color);
            }

            /**
             * 用 Canvas 绘制 CheckBox 指示器（未选空心圈 / 选中实心圈 + 透明对勾），返回 StateListDrawable
             */
            private Drawable themeCheckBox(Context context, int color) {
                // 24dp 对应的像素尺寸
                final int size = Math.max(1, Math.round(24 * context.getResources().getDisplayMetrics().density));
                // Order matters: the checked state is added first because the empty state set
                // matches every state and would otherwise always win.
                final StateListDrawable drawable = new StateListDrawable();
                drawable.addState(new int[]{android.R.attr.state_checked}, checkDrawable(context, size, color, true));
                drawable.addState(new int[]{}, checkDrawable(context, size, color, false));
                return drawable;
            }

            /**
             * Example at density 3: size 72, stroke max(2, 72 / 14) ≈ 5.14, center 36, radius ≈
             * 30.86. The ring's stroke straddles that radius, so its outer edge is ≈ 33.43 px from
             * the center, and the filled circle uses the same 33.43, so both states have equal
             * outer size and stay inside the 36 px half-width.
             */
            private Drawable checkDrawable(Context context, int size, int color, boolean checked) {
                final Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                final Canvas canvas = new Canvas(bitmap);
                final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

                // 按尺寸的比例计算圈的几何参数，圆心居中
                final float stroke = Math.max(2f, size / 14f);
                final float center = size / 2f;
                final float strokeRadius = center - stroke;

                if (!checked) {
                    // 未选中：主题色描边空心圆环
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(stroke);
                    paint.setColor(color);
                    canvas.drawCircle(center, center, strokeRadius, paint);
                } else {
                    // 选中：主题色实心圆，并用 CLEAR xfermode 在实心圆上擦出透明对勾
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(color);
                    canvas.drawCircle(center, center, strokeRadius + stroke / 2f, paint);

                    // CLEAR turns pixels under the tick stroke transparent, so whatever lies
                    // behind the box shows through the check mark.
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(stroke * 1.2f);
                    paint.setStrokeCap(Paint.Cap.ROUND);
                    paint.setStrokeJoin(Paint.Join.ROUND);
                    final Path tick = new Path();
                    // Tick points are fractions of size; at 72 px they fall at about (19.4, 38.2),
                    // (31.0, 49.7) and (54.0, 25.9).
                    tick.moveTo(size * 0.27f, size * 0.53f);
                    tick.lineTo(size * 0.43f, size * 0.69f);
                    tick.lineTo(size * 0.75f, size * 0.36f);
                    canvas.drawPath(tick, paint);
                }
                // Passing the resources gives the bitmap the display density, so it is not scaled
                // again when drawn.
                return new BitmapDrawable(context.getResources(), bitmap);
            }
        }
    }
}
