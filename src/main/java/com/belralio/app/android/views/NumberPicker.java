package com.belralio.app.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belralio.app.company.android.R;

/**
 * Picks a number between a minimum and a maximum: an increment button, an editable field and a
 * decrement button. A tap steps the value by one, a long press keeps stepping until released;
 * stepping past either end wraps around. Typed input is taken when the field loses focus.
 */
public class NumberPicker extends LinearLayout {

	/** Turns a value into the text shown in the field. */
	public interface Formatter {
		String format(int value);
	}

	private static final Formatter TWO_DIGIT_FORMATTER = new TwoDigitFormatter();

	/** Interval between steps while a button is held. */
	static final long LONG_PRESS_UPDATE_INTERVAL = 300;

	final EditText inputText;
	private final View incrementButton;
	private final View decrementButton;
	private int minValue;
	private int maxValue;
	private int value;
	private Formatter formatter;
	private StepRepeater stepRepeater;

	public NumberPicker(Context context) {
		this(context, null);
	}

	public NumberPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		LayoutInflater.from(context).inflate(R.layout.number_picker, this, true);

		incrementButton = findViewById(R.id.np__increment);
		decrementButton = findViewById(R.id.np__decrement);
		inputText = (EditText) findViewById(R.id.np__numberpicker_input);

		NumberPickerClickListener clickListener = new NumberPickerClickListener(this);
		NumberPickerLongClickListener longClickListener = new NumberPickerLongClickListener(this);
		incrementButton.setOnClickListener(clickListener);
		incrementButton.setOnLongClickListener(longClickListener);
		decrementButton.setOnClickListener(clickListener);
		decrementButton.setOnLongClickListener(longClickListener);
		inputText.setOnFocusChangeListener(new NumberPickerFocusListener(this));

		updateInputTextView();
	}

	public static Formatter getTwoDigitFormatter() {
		return TWO_DIGIT_FORMATTER;
	}

	public void setFormatter(Formatter formatter) {
		this.formatter = formatter;
		updateInputTextView();
	}

	public int getValue() {
		return value;
	}

	/** Values outside the range are moved to its nearest end. */
	public void setValue(int value) {
		if (value < minValue) {
			value = minValue;
		}
		if (value > maxValue) {
			value = maxValue;
		}
		this.value = value;
		updateInputTextView();
	}

	public void setMinValue(int minValue) {
		this.minValue = minValue;
		if (maxValue < minValue) {
			maxValue = minValue;
		}
		if (value < minValue) {
			value = minValue;
		}
		updateInputTextView();
	}

	public void setMaxValue(int maxValue) {
		this.maxValue = maxValue;
		if (minValue > maxValue) {
			minValue = maxValue;
		}
		if (value > maxValue) {
			value = maxValue;
		}
		updateInputTextView();
	}

	/** One step up or down; past the maximum comes the minimum and the other way round. */
	final void changeValueByOne(boolean increment) {
		int next = increment ? value + 1 : value - 1;
		if (next > maxValue) {
			next = minValue;
		} else if (next < minValue) {
			next = maxValue;
		}
		setValue(next);
	}

	/** Starts stepping after delayMillis and repeats until the button is released. */
	final void changeValueByOneFromLongPress(boolean increment, long delayMillis) {
		if (stepRepeater == null) {
			stepRepeater = new StepRepeater(this);
		} else {
			removeCallbacks(stepRepeater);
		}
		stepRepeater.increment = increment;
		postDelayed(stepRepeater, delayMillis);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && stepRepeater != null) {
			removeCallbacks(stepRepeater);
		}
		return super.dispatchTouchEvent(event);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (stepRepeater != null) {
			removeCallbacks(stepRepeater);
		}
	}

	final void hideSoftInput() {
		InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (manager != null && manager.isActive(inputText)) {
			manager.hideSoftInputFromWindow(getWindowToken(), 0);
		}
	}

	/** Takes the typed number (clamped to the range); text that is not a number is reverted. */
	final void validateInputTextView(View v) {
		String text = String.valueOf(((TextView) v).getText());
		if (text.length() == 0) {
			updateInputTextView();
			return;
		}
		try {
			setValue(Integer.parseInt(text.trim()));
		} catch (NumberFormatException e) {
			updateInputTextView();
		}
	}

	private void updateInputTextView() {
		inputText.setText(formatter != null ? formatter.format(value) : String.valueOf(value));
	}
}
