package org.welsalor.base.input;

public class ButtonInput extends BaseLabelInput {
	public ButtonInput(android.content.Context context, int labelRes) { super(context, labelRes); }
	public void setNeedOffersParams(org.welsalor.base.offer.NeedOffersManager.Params params) { throw new UnsupportedOperationException("gap"); }
}
