package com.pelritro.monkey.statics;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

public class IntentUtils {
	public static void sendPressedIntent(LocalBroadcastManager broadcastManager,
			int keyCode, String keyCodeLabel, boolean longPress) {
		Intent intent = new Intent("MonKeyTypedIntent");
		if (longPress) {
			// The flag is only set for long presses; receivers treat its absence as a plain click.
			intent.putExtra("MonKeyLongClick", true);
		}
		// getId() yields -1 for views without an id, so such keys send no MonKeyID extra and
		// receivers must allow it to be missing.
		if (keyCode != View.NO_ID)
			intent.putExtra("MonKeyID", keyCode);
		if (keyCodeLabel != null) intent.putExtra("MonKeyValue",
				keyCodeLabel);

		broadcastManager.sendBroadcast(intent);
	}

	public static void sendPressedIntent(LocalBroadcastManager broadcastManager,
			int keyCode, boolean longPress) {
		sendPressedIntent(broadcastManager, keyCode, null, longPress);
	}


	/**
	 * Sends a RELEASED intent, used to signal that a key is no longer being
	 * pressed (e.g. when a long click ends with an up touch).
	 * 
	 * @param broadcastManager
	 * @param keyCode
	 *            The key ID, or -1 to omit it.
	 */
	public static void sendLongPressEndedIntent(
			LocalBroadcastManager broadcastManager, int keyCode) {
		Intent intent = new Intent("MonkeyReleasedIntent");
		if (keyCode != View.NO_ID)
			intent.putExtra("MonKeyID", keyCode);
		broadcastManager.sendBroadcast(intent);
	}
}
