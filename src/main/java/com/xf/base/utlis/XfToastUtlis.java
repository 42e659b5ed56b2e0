/*
 * Shows a message as a short toast in the given context.
 */
package com.xf.base.utlis;

import android.content.Context;
import android.widget.Toast;

public class XfToastUtlis {

	public static void showShort(Context mContext, String msg)
	{
		Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
	}
}
