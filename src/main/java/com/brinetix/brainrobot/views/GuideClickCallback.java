/*
 * Hook that GuideView calls after its last page is tapped and the version has been saved.
 */
package com.brinetix.brainrobot.views;

public interface GuideClickCallback {
	public void onClick();
}
