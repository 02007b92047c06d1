package com.belralio.app.android.views;

/**
 * Closes a group once its children have faded out.
 */
class CollapseGroupRunnable implements Runnable {
	final AnimatedExpandableListView listView;
	private final int groupPosition;

	CollapseGroupRunnable(AnimatedExpandableListView listView, int groupPosition) {
		this.listView = listView;
		this.groupPosition = groupPosition;
	}

	@Override
	public void run() {
		listView.collapseGroup(groupPosition);
	}
}
