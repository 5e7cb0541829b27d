/*
 * Robolectric tests that build KeyTextView keys in an Activity, press or click them, and record
 * what reaches the LocalBroadcastManager as strings in the shared heard list. listen() registers a
 * recorder for the typed and released actions, and heard() drains the main looper before reading
 * the list, so queued broadcasts are delivered first. The tests cover the shown label, the
 * broadcast order of taps and long presses, the IntentUtils senders, and KeyboardActionReceiver's
 * calls to a listener.
 */
package com.pelritro.monkey;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.view.MotionEvent;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.pelritro.monkey.listener.KeyboardActionReceiver;
import com.pelritro.monkey.listener.OnKeyboardActionListener;
import com.pelritro.monkey.statics.IntentUtils;
import com.pelritro.monkey.widget.KeyTextView;

@RunWith(RobolectricTestRunner.class)
public class KeysTest {

	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final LocalBroadcastManager manager = LocalBroadcastManager.getInstance(activity);
	private final List<String> heard = new ArrayList<String>();

	/**
	 * Each call makes the new key the activity's whole content view, replacing any earlier key.
	 */
	private KeyTextView key(int id, String value) {
		KeyTextView key = new KeyTextView(activity,
				Robolectric.buildAttributeSet().addAttribute(R.attr.keyValue, value).build());
		key.setId(id);
		activity.setContentView(key);
		return key;
	}

	/** Hears each broadcast as its action, MonKeyID (0 if absent), MonKeyValue and MonKeyLongClick. */
	private void listen() {
		IntentFilter filter = new IntentFilter("MonKeyTypedIntent");
		filter.addAction("MonkeyReleasedIntent");
		manager.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context c, Intent i) {
				// Missing extras print as the defaults given here, so a missing id shows 0 and a
				// missing value shows null.
				heard.add(i.getAction() + " " + i.getIntExtra("MonKeyID", 0) + " " + i.getStringExtra("MonKeyValue")
						+ " " + i.getBooleanExtra("MonKeyLongClick", false));
			}
		}, filter);
	}

	private String heard() {
		shadowOf(Looper.getMainLooper()).idle();
		return heard.toString();
	}

	/**
	 * The looper is drained between down and up so that a long-press callback falling due during
	 * the sleep runs before the release; the tests' expected strings show 10 ms as a tap and 1000
	 * ms as a long press.
	 */
	private String press(KeyTextView key, long millis) {
		key.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		SystemClock.sleep(millis);
		heard();
		key.dispatchTouchEvent(MotionEvent.obtain(0, millis, MotionEvent.ACTION_UP, 1, 1, 0));
		return heard();
	}

	@Test
	public void keyShowsItsValueUnlessItHasText() {
		assertEquals("A", key(7, "A").getText().toString());
		KeyTextView own = new KeyTextView(activity, Robolectric.buildAttributeSet()
				.addAttribute(R.attr.keyValue, "A").addAttribute(android.R.attr.text, "own").build());
		assertEquals("own", own.getText().toString());
	}

	@Test
	public void tapSendsReleasedThenTyped() {
		listen();
		assertEquals("[MonkeyReleasedIntent 7 null false, MonKeyTypedIntent 7 A false]", press(key(7, "A"), 10));
	}

	@Test
	public void longPressIsConsumed() {
		listen();
		// The typed broadcast comes while the key is held, and the release adds no second typed
		// broadcast.
		assertEquals("[MonKeyTypedIntent 7 A true, MonkeyReleasedIntent 7 null false]", press(key(7, "A"), 1000));
	}

	@Test
	public void intentUtilsSendWhatIsGiven() {
		listen();
		IntentUtils.sendPressedIntent(manager, 3, "c", true);
		// An id of -1 goes out with no MonKeyID extra, which is why the recorder prints 0 instead
		// of -1.
		IntentUtils.sendPressedIntent(manager, -1, false);
		IntentUtils.sendLongPressEndedIntent(manager, -1);
		assertEquals("[MonKeyTypedIntent 3 c true, MonKeyTypedIntent 0 null false, MonkeyReleasedIntent 0 null false]",
				heard());
	}

	@Test
	public void listenerHearsTapsAndLongPresses() {
		manager.registerReceiver(new KeyboardActionReceiver(new OnKeyboardActionListener() {
			public void onKey(int keyCode) { heard.add("key " + keyCode); }
			public void onLongClickedKey(int keyCode) { heard.add("long " + keyCode); }
			public void onKey(String key) { heard.add("key " + key); }
			public void onLongClickedKey(String key) { heard.add("long " + key); }
		}), new IntentFilter("MonKeyTypedIntent"));
		KeyTextView a = key(7, "A");
		// The receiver reports the code before the value for each broadcast, giving the order "key
		// 7, key A".
		a.performClick();
		a.performLongClick();
		// With id -1 there is no MonKeyID extra, so only onKey(String) runs.
		key(-1, "B").performClick();
		assertEquals("[key 7, key A, long 7, long A, key B]", heard());
	}
}
