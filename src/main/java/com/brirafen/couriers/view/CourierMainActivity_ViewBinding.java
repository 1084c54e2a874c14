/*
 * Connects CourierMainActivity's fields to views in its layout and routes clicks on the three
 * radio buttons to target.onClick. The constructor looks up each view by id and keeps the
 * clickable ones so unbind can remove their listeners. unbind then clears the fields and may run
 * only once per binding.
 */
package com.brirafen.couriers.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirafen.jd.courier.R;

public class CourierMainActivity_ViewBinding implements Unbinder
{
	private CourierMainActivity target;

	/**
	 * Kept only so unbind can detach the click listeners.
	 */
	private View rbExpressView;
	private View rbLoginView;
	private View rbMineView;

	@UiThread
	public CourierMainActivity_ViewBinding(final CourierMainActivity target, View source)
	{
		this.target = target;

		View view;
		// The required lookups throw if the id is missing or the view has another type, so layout
		// changes must keep these ids.
		target.activityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", LinearLayout.class);
		target.fl_container = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'fl_container'", FrameLayout.class);
		view = Utils.findRequiredView(source, R.id.rb_express, "field 'rb_express' and method 'onClick'");
		target.rb_express = Utils.castView(view, R.id.rb_express, "field 'rb_express'", RadioButton.class);
		rbExpressView = view;
		// The debouncing listener drops rapid repeat clicks before it forwards to onClick.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.rb_login, "field 'rb_login' and method 'onClick'");
		target.rb_login = Utils.castView(view, R.id.rb_login, "field 'rb_login'", RadioButton.class);
		rbLoginView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.rb_mine, "field 'rb_mine' and method 'onClick'");
		target.rb_mine = Utils.castView(view, R.id.rb_mine, "field 'rb_mine'", RadioButton.class);
		rbMineView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onClick(v);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind()
	{
		CourierMainActivity target = this.target;
		// A null target means unbind already ran, so a second call throws.
		if(target == null) throw new IllegalStateException("Bindings already cleared.");
		// Cleared first, so any later call fails at once, before it touches the fields.
		this.target = null;

		target.activityMain = null;
		target.fl_container = null;
		target.rb_express = null;
		target.rb_login = null;
		target.rb_mine = null;

		rbExpressView.setOnClickListener(null);
		rbExpressView = null;
		rbLoginView.setOnClickListener(null);
		rbLoginView = null;
		rbMineView.setOnClickListener(null);
		rbMineView = null;
	}
}
