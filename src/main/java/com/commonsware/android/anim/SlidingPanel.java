package com.commonsware.android.anim;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import br.com.alsavel.vodplayerandroid.R;

import java.util.ArrayList;

public class SlidingPanel extends LinearLayout {

	// animation speed
	private int speed = 300;

	/**
	 * State of open/closed
	 */
	public boolean isOpen = false;

	private boolean autoColapse = true;

	private static final int EVENT_OPEN = 1;
	private static final int EVENT_CLOSE = 2;

	ArrayList<OnStateChangeListener> stateListeners = new ArrayList<OnStateChangeListener>();

	private Runnable closePanel = new Runnable() {
		public void run() {
			Log.d("SlidingPanel", "closePanel");
			if (isOpen && autoColapse) {
				isOpen = true;
				toggle();
			}
		}
	};

	public SlidingPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.SlidingPanel, 0, 0);
		speed = a.getInt(R.styleable.SlidingPanel_speed, 300);
		a.recycle();
	}

	/**
	 * Toggles the state between open/close for the panel
	 */
	public void toggle() {
		// Switch current state
		isOpen = !isOpen;

		// Initialize animation
		TranslateAnimation anim = null;

		// Initialize animation based on current state
		if (isOpen) {
			setVisibility(View.VISIBLE);
			anim = new TranslateAnimation(0.0f, 0.0f, getHeight(), 0.0f);
			if (autoColapse)
				startAutoColapseTimer();
			fireStateChangeEvent(EVENT_OPEN);
		} else {
			anim = new TranslateAnimation(0.0f, 0.0f, 0.0f, getHeight());
			anim.setAnimationListener(collapseListener);
			fireStateChangeEvent(EVENT_CLOSE);
		}

		// Set duration to the previously configured speed
		anim.setDuration(speed);
		anim.setInterpolator(new AccelerateInterpolator(1.0f));

		startAnimation(anim);
	}

	public void startAutoColapseTimer() {
		autoColapse = true;
		removeCallbacks(closePanel);
		postDelayed(closePanel, 10000);
	}

	public void preventAutoColapse() {
		autoColapse = false;
		removeCallbacks(closePanel);
	}

	/**
	 * Register a callback for toggle state for the slide panel
	 * 
	 * @param stateListener
	 */
	public void setOnStateChangeListener(OnStateChangeListener stateListener) {
		stateListeners.add(stateListener);
	}

	private void fireStateChangeEvent(int event) {
		for (OnStateChangeListener stateChangeListener : stateListeners) {
			switch (event) {
			case EVENT_OPEN:
				stateChangeListener.onOpen(this);
				break;
			case EVENT_CLOSE:
				stateChangeListener.onClose(this);
				break;
			}
		}
	}

	Animation.AnimationListener collapseListener = new Animation.AnimationListener() {
		public void onAnimationEnd(Animation animation) {
			setVisibility(View.GONE);
		}

		public void onAnimationRepeat(Animation animation) {
		}

		public void onAnimationStart(Animation animation) {
		}
	};

	/**
	 * Callback invoked when the sliding panel is shown or hidden.
	 */
	public interface OnStateChangeListener {
		/**
		 * Receives source panel and executes when the panel is shown.
		 */
		void onOpen(SlidingPanel source);

		/**
		 * Receives source panel and executes when the panel is hidden.
		 */
		void onClose(SlidingPanel source);
	}
}
