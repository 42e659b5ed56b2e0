/*
 * Callback for granted permissions, given their names joined by commas.
 */
package com.xf.base.permission;

public interface XfAction {
	void onAction(String permission);
}
