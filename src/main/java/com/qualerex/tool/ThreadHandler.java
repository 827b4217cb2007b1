/*
 * Pairs a Handler with its own started HandlerThread, so messages sent to it run on that
 * background thread. The factory methods only differ in thread name, priority and optional
 * callback. Each call creates a new thread, which keeps running until destroy quits its looper.
 */
package com.qualerex.tool;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.annotation.NonNull;

public class ThreadHandler extends Handler {
	private static final String TAG = "ThreadHandler";
	private HandlerThread mThread = null;
	
	public final static ThreadHandler createHandler() {
		return createHandler(TAG);
	}
	
	public final static ThreadHandler createHandler(String name) {
		HandlerThread ht = createThread(name, android.os.Process.THREAD_PRIORITY_DEFAULT);
		return new ThreadHandler(ht);
	}
	
	public final static ThreadHandler createHandler(String name, int priority) {
		HandlerThread threadWrapper = createThread(name, priority);
		return new ThreadHandler(threadWrapper);
	}
	
	public final static ThreadHandler createHandler(Callback callback) {
		return createHandler(TAG, callback);
	}
	
	public final static ThreadHandler createHandler(final String name, final Callback callback) {
		HandlerThread threadWrapper = createThread(name, android.os.Process.THREAD_PRIORITY_DEFAULT);
		return new ThreadHandler(threadWrapper, callback);
	}
	
	/**
	 * The thread is started before it is returned, so the constructor's getLooper call can wait
	 * for the looper rather than get null.
	 */
	private static HandlerThread createThread(String name, int priority) {
		HandlerThread ht = new HandlerThread(name, priority);
		ht.start();
		return ht;
	}
	
	private ThreadHandler(HandlerThread threadWrapper) {
		super(threadWrapper.getLooper());
		this.mThread = threadWrapper;
	}
	
	/**
	 * When a callback is given, Handler offers each message to it first; handleMessage runs only
	 * if it returns false.
	 */
	private ThreadHandler(HandlerThread threadWrapper, Callback callback) {
		super(threadWrapper.getLooper(), callback);
		this.mThread = threadWrapper;
	}
	
	@Override
	public void handleMessage(@NonNull Message msg) {
		super.handleMessage(msg);
	}
	
	/**
	 * After destroy, the field is null, so repeated calls do nothing; messages sent afterwards are
	 * not delivered because the looper has quit.
	 */
	public void destroy() {
		if (mThread != null) {
			// From API level 18, quitSafely lets messages that are already due finish first; older
			// versions drop everything still queued.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
				mThread.quitSafely();
			} else {
				mThread.quit();
			}
			mThread = null;
		}
	}
}
