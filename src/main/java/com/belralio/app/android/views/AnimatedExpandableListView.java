package com.belralio.app.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * ExpandableListView whose groups can open and close with an animation: the children of a group
 * expanded with expandGroupWithAnimation fade in as they are laid out, and those of a group
 * collapsed with collapseGroupWithAnimation fade out before the group closes. The adapter must be
 * an ExpandableAdapter for the fade-in.
 */
public class AnimatedExpandableListView extends ExpandableListView {

	static final int ANIMATION_DURATION = 300;

	private ExpandableAdapter adapter;

	public AnimatedExpandableListView(Context context) {
		super(context);
	}

	public AnimatedExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AnimatedExpandableListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void setAdapter(ExpandableListAdapter adapter) {
		super.setAdapter(adapter);
		this.adapter = adapter instanceof ExpandableAdapter ? (ExpandableAdapter) adapter : null;
	}

	public boolean expandGroupWithAnimation(int groupPosition) {
		if (adapter != null && adapter.getRealChildrenCount(groupPosition) > 0) {
			adapter.animatedGroup = groupPosition;
		}
		return expandGroup(groupPosition);
	}

	/** A group with no child on screen closes at once. */
	public boolean collapseGroupWithAnimation(int groupPosition) {
		boolean animating = false;
		int first = getFirstVisiblePosition();
		for (int i = 0; i < getChildCount(); i++) {
			long packed = getExpandableListPosition(first + i);
			if (getPackedPositionType(packed) == PACKED_POSITION_TYPE_CHILD
					&& getPackedPositionGroup(packed) == groupPosition) {
				getChildAt(i).startAnimation(createAnimation(false));
				animating = true;
			}
		}
		if (!animating) {
			return collapseGroup(groupPosition);
		}
		postDelayed(new CollapseGroupRunnable(this, groupPosition), ANIMATION_DURATION);
		return true;
	}

	static Animation createAnimation(boolean fadeIn) {
		Animation animation = fadeIn ? new AlphaAnimation(0f, 1f) : new AlphaAnimation(1f, 0f);
		animation.setDuration(ANIMATION_DURATION);
		// A faded-out child stays invisible until the group has closed.
		animation.setFillAfter(!fadeIn);
		return animation;
	}

	/**
	 * Adapter for AnimatedExpandableListView: subclasses give their child rows through
	 * getRealChildView and getRealChildrenCount.
	 */
	public static abstract class ExpandableAdapter extends BaseExpandableListAdapter {
		/** Group whose children fade in when next laid out, -1 for none. */
		int animatedGroup = -1;

		public abstract View getRealChildView(int groupPosition, int childPosition, boolean isLastChild,
				View convertView, ViewGroup parent);

		public abstract int getRealChildrenCount(int groupPosition);

		@Override
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
				ViewGroup parent) {
			View view = getRealChildView(groupPosition, childPosition, isLastChild, convertView, parent);
			if (groupPosition == animatedGroup) {
				view.startAnimation(createAnimation(true));
				if (isLastChild) {
					animatedGroup = -1;
				}
			} else if (view.getAnimation() != null) {
				// A recycled row may still hold the fade-out of a closed group.
				view.clearAnimation();
			}
			return view;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return getRealChildrenCount(groupPosition);
		}
	}
}
