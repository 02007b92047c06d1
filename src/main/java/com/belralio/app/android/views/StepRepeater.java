package com.belralio.app.android.views;

/**
 * Steps a NumberPicker by one and schedules itself again, while its button is held.
 */
class StepRepeater implements Runnable {
	final NumberPicker picker;
	boolean increment;

	StepRepeater(NumberPicker picker) {
		this.picker = picker;
	}

	@Override
	public void run() {
		picker.changeValueByOne(increment);
		picker.postDelayed(this, NumberPicker.LONG_PRESS_UPDATE_INTERVAL);
	}
}
