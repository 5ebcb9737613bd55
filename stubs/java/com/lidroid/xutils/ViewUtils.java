// Stand-in for xUtils 2 (com.lidroid.xutils), which no registry serves: sets an activity's
// @ContentView layout, fills @ViewInject fields with their views and sends clicks of @OnClick ids
// to their methods.
package com.lidroid.xutils;

import android.app.Activity;
import android.view.View;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ViewUtils {
	public static void inject(Activity activity) {
		ContentView layout = activity.getClass().getAnnotation(ContentView.class);
		if (layout != null) {
			activity.setContentView(layout.value());
		}
		inject(activity, activity.getWindow().getDecorView());
	}

	public static void inject(final Object handler, View root) {
		for (Class<?> c = handler.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				ViewInject inject = f.getAnnotation(ViewInject.class);
				if (inject != null) {
					f.setAccessible(true);
					try {
						f.set(handler, root.findViewById(inject.value()));
					} catch (IllegalAccessException e) {
						throw new IllegalStateException(e);
					}
				}
			}
			for (final Method m : c.getDeclaredMethods()) {
				OnClick click = m.getAnnotation(OnClick.class);
				if (click == null) {
					continue;
				}
				m.setAccessible(true);
				for (int id : click.value()) {
					View v = root.findViewById(id);
					if (v != null) {
						v.setOnClickListener(new View.OnClickListener() {
							public void onClick(View view) {
								try {
									if (m.getParameterTypes().length == 0) {
										m.invoke(handler);
									} else {
										m.invoke(handler, view);
									}
								} catch (IllegalAccessException e) {
									throw new IllegalStateException(e);
								} catch (InvocationTargetException e) {
									throw new RuntimeException(e.getCause());
								}
							}
						});
					}
				}
			}
		}
	}
}
