/*
 * Draws letter-group headers for a RecyclerView of ExpressCompany items. getItemOffsets reserves a
 * gap of titleHeight above each item whose letters differ from the item before it, and onDraw
 * paints a header into that gap. onDrawOver paints a sticky header for the first visible item's
 * group at the top, and pushes it up as the next group's header arrives. The companies list is
 * read by layout position, so it must match the adapter's order and size.
 */
package com.brirafen.couriers.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.brirafen.courier.db.entity.ExpressCompany;

import java.util.List;

public class TitleItemDecoration extends RecyclerView.ItemDecoration
{

	private Paint paint;
	private List<ExpressCompany> companies;
	private int titleHeight; // 头标题的高度
	private Rect textBounds;// 文本的宽高
	private static int backgroundColor = Color.parseColor(""); // 头标题的背景色
	private static int textColor = Color.parseColor(""); // 文本的颜色
	private static int textSize; //文本的大小

	public TitleItemDecoration(Context context, List<ExpressCompany> companies)
	{
		this.companies = companies;
		paint = new Paint();
		textBounds = new Rect();
		// 30dp and 16sp are converted to pixels for this screen's density. textSize is static, so
		// each new instance resets it for all instances.
		titleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, context.getResources()
			.getDisplayMetrics());
		textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, context.getResources()
			.getDisplayMetrics());
		paint.setTextSize(textSize);
		paint.setAntiAlias(true);//是否抗锯齿
	}

	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state)
	{
		super.onDraw(c, parent, state);
		final int left = parent.getPaddingLeft();
		final int right = parent.getWidth() - parent.getPaddingRight();
		final int childCount = parent.getChildCount();
		for(int i = 0; i < childCount; i++)
		{
			View view = parent.getChildAt(i);

			RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
			final int position = params.getViewLayoutPosition();

			if(position > -1)
			{
				// Position 0 has no item before it to compare with, so it gets a header whenever
				// its letters are set.
				if(position == 0 && companies.get(position).getLetters() != null)
				{
					drawTitle(c, left, right, view, params, position);
				}
				else
				{
					if(companies.get(position).getLetters() != null)
					{
						String type = companies.get(position).getLetters();
						// A null preType never equals type, so a header is drawn there.
						String preType = companies.get(position - 1).getLetters();
						if(!type.equals(preType))
						{
							drawTitle(c, left, right, view, params, position);
						}
					}

				}
			}
		}
	}

	/**
	 * The rectangle covers the titleHeight pixels just above the child's top margin. The baseline
	 * sits half the gap minus half the text height above that edge, which centres the text:
	 * titleHeight 90 and text height 40 put the baseline 25px above the edge, so the text spans 65
	 * to 25px above it, centred on 45.
	 */
	private void drawTitle(Canvas c, int left, int right, View child, RecyclerView.LayoutParams params, int position)
	{
		paint.setColor(backgroundColor);
		c.drawRect(left, child.getTop() - params.topMargin - titleHeight, right, child.getTop() - params.topMargin, paint);
		paint.setColor(textColor);
		paint.getTextBounds(companies.get(position).getLetters(), 0, companies.get(position).getLetters().length(), textBounds);
		c.drawText(companies.get(position).getLetters(), child.getPaddingLeft(), child.getTop() - params.topMargin - (titleHeight / 2 - textBounds.height() / 2), paint);
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
	{
		super.getItemOffsets(outRect, view, parent, state);
		int pos = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
		if(pos > -1)
		{
			// These checks must match the ones in onDraw, or headers overlap items or leave empty
			// gaps. Position 0 always reserves the gap.
			if(pos == 0)
			{
				outRect.set(0, titleHeight, 0, 0);
			}
			else
			{
				if(companies.get(pos).getLetters() != null)
				{
					String type = companies.get(pos).getLetters();
					String preType = companies.get(pos - 1).getLetters();
					if(!type.equals(preType))
					{
						outRect.set(0, titleHeight, 0, 0);
					}
					else
					{
						outRect.set(0, 0, 0, 0);
					}
				}
				else
				{
					outRect.set(0, 0, 0, 0);
				}
			}
		}
	}

	@Override
	public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state)
	{
		int pos = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
		if(pos != -1 && companies.get(pos).getLetters() != null)
		{
			String type = companies.get(pos).getLetters();
			View child = parent.findViewHolderForLayoutPosition(pos).itemView;
			boolean flag = false;
			if(pos + 1 < companies.size() && type != null && !type.equals(companies.get(pos + 1).getLetters()))
			{
				// Push-up case: the first visible item is the last of its group and its bottom is
				// above titleHeight, so the header shifts up by the difference. Example:
				// titleHeight 90, top -50 and height 100 give a bottom of 50, so the header moves
				// up 40px.
				if(child.getHeight() + child.getTop() < titleHeight)
				{
					c.save();//保存画布当前的形状信息
					flag = true;
					//使用偏移来实现
					c.translate(0, child.getHeight() + child.getTop() - titleHeight);
				}
			}
			paint.setColor(backgroundColor);
			c.drawRect(parent.getPaddingLeft(), parent.getPaddingTop(), parent.getRight() - parent.getPaddingRight(), parent.getPaddingTop() + titleHeight, paint);
			paint.setColor(textColor);
			paint.getTextBounds(type, 0, type.length(), textBounds);
			c.drawText(type, child.getPaddingLeft(), parent.getPaddingTop() + titleHeight - (titleHeight / 2 - textBounds.height() / 2), paint);

			// Restore runs only when save ran, so the two calls stay paired.
			if(flag)
			{
				c.restore();//恢复画布到之前保存的状态
			}
		}
	}

}
