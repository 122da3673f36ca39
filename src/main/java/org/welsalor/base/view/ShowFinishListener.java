/*
 * The callback MagicTextView runs once its count-up animation has ended.
 */
package org.welsalor.base.view;

public interface ShowFinishListener {
	void onShowFinish();
}
