package org.welsalor.base.viewbuilder;

public class FrameLayoutBuilder extends BaseViewBuilder {
	public FrameLayoutBuilder(android.widget.FrameLayout v) { super(v, false); }
}
