package org.welsalor.mmbase;

public class MMBaseActivityHelper extends org.welsalor.base.ActivityHelper {
	protected static MMBaseActivityHelper instanceBase;
}
