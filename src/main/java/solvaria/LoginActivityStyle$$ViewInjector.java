/*
 * Binds the views of a LoginActivityStyle layout to its fields and sends their clicks to its
 * onClick method. inject must run after the content view exists. It looks up each id with
 * findRequiredView, which reports the quoted description when the id is absent. It stores three
 * views in fields and attaches a debouncing click listener to five clickable views. reset clears
 * only the stored fields.
 */
package solvaria;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import esri.com.fangchan.R;

public class LoginActivityStyle$$ViewInjector<T extends LoginActivityStyle>
		implements ButterKnife.Injector<T> {
	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The found view is kept in view, so the listener below attaches to the same button that
		// was cast into Login_loginBtn.
		target.Login_loginBtn = finder.castView(
				view = finder.findRequiredView(source,
						R.id.Login_loginBtn,
						"field 'Login_loginBtn' and method 'onClick'"),
				R.id.Login_loginBtn, "field 'Login_loginBtn'");
		// DebouncingOnClickListener filters rapid repeat clicks, so a double tap reaches
		// target.onClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.login_bottom1 = finder.castView(view = finder
				.findRequiredView(source, R.id.login_bottom1,
						"field 'login_bottom1'"), R.id.login_bottom1,
				"field 'login_bottom1'");
		target.login_bottom2 = finder.castView(view = finder
				.findRequiredView(source, R.id.login_bottom2,
						"field 'login_bottom2'"), R.id.login_bottom2,
				"field 'login_bottom2'");

		// These four views are not stored; each only gets a listener. All five share
		// target.onClick, which tells them apart by view id.
		view = finder.findRequiredView(source,
				R.id.login_ZRRregisteBtn, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});

		view = finder.findRequiredView(source, R.id.Login_findPwd1,
				"method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});

		view = finder.findRequiredView(source,
				R.id.login_FRregisteBtn, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});

		view = finder.findRequiredView(source, R.id.login_ZXBtn,
				"method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	public void reset(T target) {
		// Listeners set in inject stay attached; only the field references are dropped.
		target.Login_loginBtn = null;
		target.login_bottom1 = null;
		target.login_bottom2 = null;
	}
}
