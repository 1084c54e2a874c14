/*
 * A full-width popup lists transaction types as icons in a five-column grid, plus an
 * all-categories button, and reports the chosen type to an OnTypeSelectedListener. The first
 * constructor copies the given IconBeans into iconList and then builds the views. Item taps return
 * the matching list entry, while the all button returns a new IconBean with key "-1". Every
 * selection dismisses the popup before notifying, and a tap on the content view only dismisses.
 */
package com.brirafen.couriers.weight.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.couriers.adapter.IconDialogAdapter;
import com.brirafen.couriers.bean.IconBean;
import com.brirafen.couriers.util.ScreenUtils;
import com.brirafen.jd.courier.R;

import recycler.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TransactionTypeDialog extends PopupWindow
{

	private LinearLayout mainLayout;
	private TextView allTypeButton;
	private RecyclerView typeRecycler;
	private View contentView;

	private IconDialogAdapter adapter;

	private OnTypeSelectedListener selectionListener;
	private Context context;

	/**
	 * The popup's own copy of the caller's list, shared with the adapter, so item-click positions
	 * index the same entries the grid shows.
	 */
	private List<IconBean> iconList = new ArrayList<>();

	public TransactionTypeDialog(Context context, int deviceType, List<IconBean> iconBeans)
	{
		this(context, null, R.style.Dialog);
		// context is stored and the list is filled before initView, because initView inflates with
		// context and hands iconList to the adapter.
		this.context = context;
		this.iconList.addAll(iconBeans);
		initView();
	}

	public TransactionTypeDialog(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}

	private void initView()
	{
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_transaction, null);
		setContentView(view);
		setWidth(ScreenUtils.getScreenWidthPx(context));
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setOutsideTouchable(true);
		// A background drawable, together with the focusable and outside-touchable settings, lets
		// touches outside the popup dismiss it.
		setBackgroundDrawable(new BitmapDrawable());
		mainLayout = view.findViewById(R.id.dialog_transaction_main);
		allTypeButton = view.findViewById(R.id.dialog_transaction_all);
		typeRecycler = view.findViewById(R.id.dialog_transaction_recy);
		contentView = view.findViewById(R.id.dialog_content_view);
		GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 5);
		typeRecycler.setLayoutManager(gridLayoutManager);
		adapter = new IconDialogAdapter(context, iconList);
		typeRecycler.setAdapter(adapter);
		allTypeButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				dismiss();
				// The listener is read at tap time, so setSelectionListener may be called at any
				// point after construction. With no listener set, the tap only dismisses.
				if (selectionListener != null)
				{
					IconBean iconBean = new IconBean();
					iconBean.setName("全部类别");
					iconBean.setKey(String.valueOf(-1));
					selectionListener.onTypeSelected(iconBean);
				}
			}
		});
		adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener()
		{
			@Override
			public void onItemClick(View view, int position)
			{
				dismiss();
				if (selectionListener != null)
				{
					selectionListener.onTypeSelected(iconList.get(position));
				}
			}
		});

		contentView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				if (isShowing())
				{
					dismiss();
				}
			}
		});
	}

	public void setSelectionListener(OnTypeSelectedListener typeSelectionListener)
	{
		this.selectionListener = typeSelectionListener;
	}


	public interface OnTypeSelectedListener
	{
		void onTypeSelected(IconBean iconBean);
	}

}
