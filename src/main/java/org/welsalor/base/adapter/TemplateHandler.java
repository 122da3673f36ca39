package org.welsalor.base.adapter;

public class TemplateHandler {
	public long getId(Object data) { throw new UnsupportedOperationException("gap"); }
	public org.welsalor.base.other.TemplateItem getTopLeft(Object data) { throw new UnsupportedOperationException("gap"); }
	public org.welsalor.base.other.TemplateItem getTopRight(Object data) { throw new UnsupportedOperationException("gap"); }
	public org.welsalor.base.other.TemplateItem getBottomRight(Object data) { throw new UnsupportedOperationException("gap"); }
	public org.welsalor.base.other.TemplateItem getCenterLeft(Object data) { throw new UnsupportedOperationException("gap"); }
	public org.welsalor.base.other.TemplateItem getCenterRight(Object data) { throw new UnsupportedOperationException("gap"); }
	public boolean supportDelete() { throw new UnsupportedOperationException("gap"); }
}
