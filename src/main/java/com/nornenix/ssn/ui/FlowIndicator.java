/*
 * Indicator contract for a ViewFlow: gets view switches, scroll offsets and its flow.
 */
package com.nornenix.ssn.ui;

public interface FlowIndicator extends ViewFlow.ViewSwitchListener {
	public abstract void onScrolled(int h, int v, int oldh, int oldv);

	public abstract void setViewFlow(ViewFlow view);
}
