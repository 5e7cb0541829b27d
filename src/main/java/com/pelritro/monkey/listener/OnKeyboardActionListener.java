package com.pelritro.monkey.listener;

/**
 * A KeyboardActionListener is registered on the keyboard to wait for typing
 * actions on the keyboard.
 * 
 * This adds methods to send the 'key' value as well as the key code.
 * 
 */
public interface OnKeyboardActionListener {

	/**
	 * Send when a key is typed.
	 * 
	 * @param keyCode
	 *            The 'key' code ID.
	 */
	public void onKey(int keyCode);

	/**
	 * Send when a key is long clicked.
	 * 
	 * @param keyCode
	 *            The 'key' code ID.
	 */
	public void onLongClickedKey(int keyCode);

	/**
	 * Sent when a key is typed.
	 * 
	 * @param key
	 *            The 'key' key itself - a string.
	 */
	public void onKey(String key);

	/**
	 * Sent when a key is long clicked.
	 * 
	 * @param key
	 *            The 'key' key itself - a string.
	 */
	public void onLongClickedKey(String key);
}
