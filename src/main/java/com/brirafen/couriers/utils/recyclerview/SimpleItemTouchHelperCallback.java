/*
 * Tells an ItemTouchHelper which drag and swipe directions each RecyclerView item allows. It
 * forwards finished moves and swipes to an ItemTouchAdapter, which must update its data. While an
 * item is swiped it fades with distance. Holders that implement ItemTouchViewHolder are told when
 * they are picked up or released, and clearView restores full opacity.
 */
package com.brirafen.couriers.utils.recyclerview;

import android.graphics.Canvas;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * ItemTouchHelper.Callback : callback类用于驱动 ItemTouchHelper 回调的用户界面和相关的用户交互的接口。
 * 实现了onMove 和 onSwiped
 */
public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback
{

	private ItemTouchAdapter adapter;

	/**
	 * Chooses the list-layout rules in getMovementFlags: 0 allows up/down drag and swipe, 1 allows
	 * swipe only, 2 allows drag only, and any other value allows neither.
	 */
	private int flagMode;

	public SimpleItemTouchHelperCallback(ItemTouchAdapter adapter)
	{
		this.adapter = adapter;
	}

	/***
	 * 是否处理滑动事件 以及拖拽和滑动的方向
	 *
	 * @param recyclerView     RecyclerView
	 * @param viewHolder ViewHolder
	 * @return 方向
	 */
	@Override
	public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder)
	{
		// Grid layouts are checked first, so flagMode has no effect there: they drag in all four
		// directions and never swipe.
		if(recyclerView.getLayoutManager() instanceof GridLayoutManager)
		{ // 表格布局
			// 拖拽
			final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
			// 滑动
			final int swipeFlags = 0;

			return makeMovementFlags(dragFlags, swipeFlags);
		}
		else if(flagMode == 0) // 可移动，可左右滑动
		{ // 列表布局
			// 拖拽
			final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
			// 滑动
			final int swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
			return makeMovementFlags(dragFlags, swipeFlags);
		}
		else if(flagMode == 1) // 只能滑动，不能移动
		{
			// 拖拽
			final int dragFlags = 0;
			// 滑动
			final int swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
			return makeMovementFlags(dragFlags, swipeFlags);
		}
		else if(flagMode == 2) // 只能移动，不能滑动
		{
			// 拖拽
			final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
			// 滑动
			final int swipeFlags = 0;
			return makeMovementFlags(dragFlags, swipeFlags);
		}
		else
		{
			// 拖拽
			final int dragFlags = 0;
			// 滑动
			final int swipeFlags = 0;
			return makeMovementFlags(dragFlags, swipeFlags);
		}
	}

	/***
	 * 当用户拖动或移动一个项目，从 viewHolder的当前位置到target的位置时
	 * 当我们拖拽Item时会回调此方法
	 *
	 * @param recyclerView     RecyclerView
	 * @param viewHolder       拖拽viewHolder
	 * @param target viewHolder目标会移动到viewHolder
	 * @return 回调 Adapter函数移动数据
	 */
	@Override
	public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target)
	{
		//判断不同类型的ViewHolder不能拖动
		if(viewHolder.getItemViewType() != target.getItemViewType())
		{
			// Returning false rejects the move, which keeps items from crossing into another view
			// type.
			return false;
		}
		//回调adapter中的onItemMove方法
		adapter.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
		// True tells ItemTouchHelper the item moved, so the adapter's onItemMove must already have
		// reordered its data.
		return true;
	}

	@Override
	public boolean isLongPressDragEnabled()
	{
		return true;
	}

	@Override
	public boolean isItemViewSwipeEnabled()
	{
		// Swiping works only in the directions given by the swipe flags, so flagMode 2 and grid
		// layouts still block it.
		return true;
	}

	@Override
	public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction)
	{
		//adapter.onItemDismiss 移除数据
		adapter.onItemDismiss(viewHolder.getAdapterPosition());
	}

	@Override
	public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive)
	{
		if(actionState == ItemTouchHelper.ACTION_STATE_SWIPE)
		{ // 左右滑动时改变Item的透明度
			// Alpha falls linearly with swipe distance: width 400 and dX -100 give 0.75, and a
			// full-width swipe gives 0.
			float alpha = 1 - Math.abs(dX) / (float) viewHolder.itemView.getWidth();
			viewHolder.itemView.setAlpha(alpha);
			// The base class is not called in this branch, so the offset must be applied here or
			// the item would not follow the finger.
			viewHolder.itemView.setTranslationX(dX);
		}
		else
		{
			super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
		}
	}

	@Override
	public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState)
	{
		//actionState不等于空闲时，通知选中的item
		if(actionState != ItemTouchHelper.ACTION_STATE_IDLE)
		{
			//回调ItemTouchViewHolder中的onItemSelected方法
			if(viewHolder instanceof ItemTouchViewHolder)
			{
				ItemTouchViewHolder itemViewHolder = (ItemTouchViewHolder) viewHolder;
				itemViewHolder.onItemSelected();
			}
		}
		super.onSelectedChanged(viewHolder, actionState);
	}

	@Override
	public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder)
	{
		// Opacity is reset because the swipe branch of onChildDraw changed it, and a returned or
		// recycled item would otherwise stay faded.
		super.clearView(recyclerView, viewHolder);
		//恢复状态
		viewHolder.itemView.setAlpha(1.0f);
		if(viewHolder instanceof ItemTouchViewHolder)
		{
			ItemTouchViewHolder itemViewHolder = (ItemTouchViewHolder) viewHolder;
			itemViewHolder.onItemClear();
		}
	}
}
