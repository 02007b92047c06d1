// Stand-in for appcompat-v7's android.support.v7.widget.Toolbar: the AAR is not served on Maven Central.
// The app only inflates it from layouts, casts it and uses View methods, so it is the framework
// toolbar under the support name, with the three constructors layout inflation uses.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Toolbar extends android.widget.Toolbar {

	public Toolbar(Context context) {
		super(context);
	}

	public Toolbar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public Toolbar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}
