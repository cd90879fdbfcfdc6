package com.brinetix.brainrobot.network.utils;

/**
 * Progress reporting for the readers.
 */
public final class NpPercent {

	public interface OnPercentChangedListener {
		/** @param percent from 0 to 100 */
		void onPercentChanged(float percent);
	}
}
