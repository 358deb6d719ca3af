/*
 * Keeps a stack of activities that callers add to, so that other code can finish every instance of
 * one activity class, or all of them, from anywhere. Entries are removed only by those two
 * methods, so each kept activity stays referenced until then.
 */
package com.dratevex.ResumeArtifact.ui.base;

import android.app.Activity;
import android.content.Context;

import java.util.Iterator;
import java.util.Stack;

/**
 * Keeps the app's open activities so that a class of them, or all of them, can be finished.
 */
public class AppManager {

	private static final AppManager instance = new AppManager();

	private final Stack<Activity> activityStack = new Stack<Activity>();

	private AppManager() {
	}

	public static AppManager getInstance() {
		return instance;
	}

	public void addActivity(Activity activity) {
		activityStack.add(activity);
	}

	/**
	 * Finishes every kept activity of that class.
	 */
	public void finishActivity(Class<?> cls) {
		Iterator<Activity> it = activityStack.iterator();
		while (it.hasNext()) {
			Activity activity = it.next();
			if (activity.getClass().equals(cls)) {
				activity.finish();
				// Removing through the iterator is what allows removal inside the loop without a
				// ConcurrentModificationException.
				it.remove();
			}
		}
	}

	/**
	 * Finishes all kept activities. The process is left to the system.
	 */
	public void AppExit(Context context) {
		for (Activity activity : activityStack) {
			activity.finish();
		}
		// Cleared after the loop, not inside it, because the for-each loop can't remove entries.
		activityStack.clear();
	}
}
