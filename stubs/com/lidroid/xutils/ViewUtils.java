// Stand-in for xUtils 2's ViewUtils (com.lidroid.xutils), which no registry serves: written from the app's calls.
package com.lidroid.xutils;

import java.lang.reflect.Field;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * Fills @ViewInject fields by reflection with root.findViewById(id).
 */
public class ViewUtils {

	private static final String TAG = "ViewUtils";

	public static void inject(Activity activity) {
		inject(activity, activity.getWindow().getDecorView());
	}

	public static void inject(Object handler, View root) {
		// Own classes only: the walk stops at the first Android or Java framework class.
		for (Class<?> c = handler.getClass(); c != null && !c.getName().startsWith("android.")
				&& !c.getName().startsWith("java."); c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				ViewInject inject = field.getAnnotation(ViewInject.class);
				if (inject == null) {
					continue;
				}
				try {
					field.setAccessible(true);
					field.set(handler, root.findViewById(inject.value()));
				} catch (IllegalAccessException e) {
					Log.e(TAG, e.getMessage(), e);
				}
			}
		}
	}
}
