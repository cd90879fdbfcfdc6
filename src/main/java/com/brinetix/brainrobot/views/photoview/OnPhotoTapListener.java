package com.brinetix.brainrobot.views.photoview;

/**
 * Marks a listener given to PhotoView.setTouchListener.
 */
public interface OnPhotoTapListener {
}
