package com.pelritro.monkey.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.LocalBroadcastManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.pelritro.monkey.R;
import com.pelritro.monkey.statics.IntentUtils;

/**
 * A customization of the Android TextView to provide a means of
 * broadcasting to a locally registered broadcast receiver that this
 * key is being clicked.
 * 
 */
public class KeyTextView extends TextView implements View.OnClickListener,
		View.OnLongClickListener {

	private String value;
	/**
	 * Static, so every key shares the manager fetched by the first constructed instance.
	 */
	private static LocalBroadcastManager broadcastManager;

	public KeyTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (broadcastManager == null)
			broadcastManager = LocalBroadcastManager.getInstance(context);
		init(context, attrs);
	}

	protected void init(Context context, AttributeSet attrs) {
		TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.MonKeyViews, 0, 0);
		
		// Null when the keyValue attribute is absent; onClick then sends only the id.
		value = ta.getString(R.styleable.MonKeyViews_keyValue);
		
		ta.recycle();
		if (value != null && getText() == null || getText().length() == 0) {
			setText(value);
		}
		setOnClickListener(this);
		setOnLongClickListener(this);
	}

	@Override
	public void onClick(View v) {
		IntentUtils.sendPressedIntent(broadcastManager, getId(), value, false);
	}

	/**
	 * Send the long press intent. The end of the press is signalled
	 * separately from onTouchEvent() when ACTION_UP occurs.
	 */
	@Override
	public boolean onLongClick(View v) {
		IntentUtils.sendPressedIntent(broadcastManager, getId(), value, true);
		// Returning true consumes the long press, so onClick is not also fired for it.
		return true;
	}

	/**
	 * Sends the released intent on ACTION_UP, then lets the super class
	 * handle the event.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// This runs on every release, short taps included, and before super handles the event.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			IntentUtils.sendLongPressEndedIntent(broadcastManager, getId());
		}
		return super.onTouchEvent(event);
	}

}
