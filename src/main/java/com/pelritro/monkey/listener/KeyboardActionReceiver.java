package com.pelritro.monkey.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hands the keys' MonKeyTypedIntent broadcasts to an
 * OnKeyboardActionListener: the key code and the 'key' value, where the
 * broadcast holds them. Register it with the LocalBroadcastManager.
 */
public class KeyboardActionReceiver extends BroadcastReceiver {

	private final OnKeyboardActionListener listener;

	public KeyboardActionReceiver(OnKeyboardActionListener listener) {
		this.listener = listener;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		boolean longClick = intent.getBooleanExtra("MonKeyLongClick", false);
		if (intent.hasExtra("MonKeyID")) {
			int keyCode = intent.getIntExtra("MonKeyID", -1);
			if (longClick)
				listener.onLongClickedKey(keyCode);
			else
				listener.onKey(keyCode);
		}
		String key = intent.getStringExtra("MonKeyValue");
		if (key != null) {
			if (longClick)
				listener.onLongClickedKey(key);
			else
				listener.onKey(key);
		}
	}
}
