package org.welsalor.base.viewbuilder;

public class LinearLayoutBuilder extends BaseViewBuilder {
	public LinearLayoutBuilder(android.widget.LinearLayout v) { super(v, false); }
	public LinearLayoutBuilder vertical() {
		getLinearLayout().setOrientation(android.widget.LinearLayout.VERTICAL);
		return this;
	}

	public LinearLayoutBuilder gravityCenter() {
		getLinearLayout().setGravity(android.view.Gravity.CENTER);
		return this;
	}
}
