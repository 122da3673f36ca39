package org.welsalor.base.input;

public class InputGroup extends android.view.View {
	public InputGroup(android.content.Context context) { super(context); }
}
