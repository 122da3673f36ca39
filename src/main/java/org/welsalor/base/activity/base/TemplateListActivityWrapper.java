package org.welsalor.base.activity.base;

import java.util.List;

public class TemplateListActivityWrapper extends ListActivityWrapper {
	public TemplateListActivityWrapper(android.app.Activity activity) { super(activity); }
	protected org.welsalor.base.adapter.TemplateHandler createTemplateHandler() { throw new UnsupportedOperationException("gap"); }
	public boolean supportAdd() { throw new UnsupportedOperationException("gap"); }
	protected List<?> getDataList() { throw new UnsupportedOperationException("gap"); }
	protected void deleteItem(long id) { throw new UnsupportedOperationException("gap"); }
}
