/*
 * Draws section headers for a RecyclerView list of express companies grouped by each item's
 * letters value, plus a pinned header at the top. getItemOffsets reserves a 30dp band above the
 * first item of each group, onDraw paints a header into each visible band, and onDrawOver paints
 * the current group's header over the list, pushing it up as the next group's header arrives.
 * Every method indexes the list by adapter position, so it must match the adapter's items.
 */
package com.brirafen.couriers.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.couriers.db.entity.ExpressCompany;

import java.util.List;

public class LetterHeaderDecoration extends RecyclerView.ItemDecoration {
    private Paint textPaint;
    private static int headerBackgroundColor = Color.parseColor("#EAE9E9");
    private static int headerTextColor = Color.parseColor("#999999");
    private static int textSize;
    private int headerHeight; //分配给悬停头部的高度
    private Rect textBounds;
    /**
     * Groups are runs of equal letters values, so equal letters that are not adjacent produce
     * separate headers.
     */
    private List<ExpressCompany> companies; //数据源


    public LetterHeaderDecoration(Context context, List<ExpressCompany> companies) {
        this.companies = companies;
        textPaint = new Paint();
        textBounds = new Rect();
        headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, context.getResources().getDisplayMetrics());
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, context.getResources().getDisplayMetrics());
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
    }


    /**
     * 为Header View的ItemView绘制内容的偏移
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        // NO_POSITION is -1, so a view without an adapter position keeps the offsets set by super.
        int position = layoutParams.getViewAdapterPosition();
        if (position > -1) {
            //判读当前的组第一个元素
            if (position == 0) {
                // The first item always gets a band, even with null letters, though onDraw then
                // paints nothing in it.
                outRect.set(0, headerHeight, 0, 0);
            } else {
                if (companies.get(position).getLetters() != null) {
                    // A band opens where letters differs from the previous item: for A, A, B the
                    // top offsets are headerHeight, 0, headerHeight.
                    if (!companies.get(position).getLetters().equals(companies.get(position - 1).getLetters())) {
                        outRect.set(0, headerHeight, 0, 0);
                    } else {
                        outRect.set(0, 0, 0, 0);
                    }
                } else {
                    outRect.set(0, 0, 0, 0);
                }
            }
        }
    }

    /**
     * 绘制每一个Header
     */
    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(canvas, parent, state);
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            int position = layoutParams.getViewAdapterPosition();
            if (position > -1) {
                // Null letters on item 0 falls into the else branch, whose null check stops before
                // position - 1 would be read.
                if (position == 0 && companies.get(position).getLetters() != null) {
                    drawHeader(canvas, left, right, view, layoutParams, position);
                } else {
                    if (companies.get(position).getLetters() != null) {
                        if (!companies.get(position).getLetters().equals(companies.get(position - 1).getLetters())) {
                            drawHeader(canvas, left, right, view, layoutParams, position);
                        }
                    }
                }
            }
        }
    }

    /**
     * 绘制悬停在顶部的Header
     */
    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Assumes a LinearLayoutManager; the cast fails with any other layout manager.
        int topPosition = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        if (topPosition == -1) {
            return;
        }
        // A null letter on the top item means no pinned header is drawn.
        String currentLetter = companies.get(topPosition).getLetters();
        if (currentLetter == null) {
            return;
        }
        View topChildView = parent.findViewHolderForLayoutPosition(topPosition).itemView;
        boolean flag = false;
        if ((topPosition + 1) < companies.size()) {
            if (currentLetter != null) {
                // When the next item starts a new group and the top child's bottom is above
                // headerHeight, the canvas shifts up by the gap: headerHeight 90, top -50 and
                // height 120 give bottom 70, moving the header up 20.
                if (!currentLetter.equals(companies.get(topPosition + 1).getLetters()) && topChildView.getHeight() + topChildView.getTop() < headerHeight) {
                    canvas.save();
                    flag = true;
                    canvas.translate(0, topChildView.getHeight() + topChildView.getTop() - headerHeight);
                }
            }
        }

        textPaint.setColor(headerBackgroundColor);
        // The band spans from the list's top padding down by headerHeight, in the shifted canvas
        // when a push-up is active.
        canvas.drawRect(
                parent.getPaddingLeft(),
                parent.getPaddingTop(),
                parent.getRight() - parent.getPaddingRight(),
                parent.getPaddingTop() + headerHeight, textPaint);

        textPaint.setColor(headerTextColor);
        textPaint.getTextBounds(currentLetter, 0, currentLetter.length(), textBounds);
        // The baseline sits half a band minus half the text height above the band's bottom, with
        // integer division: band 90 and text 40 put it 25 above the bottom.
        canvas.drawText(currentLetter, topChildView.getPaddingLeft(),
                parent.getPaddingTop() + headerHeight - (headerHeight / 2 - textBounds.height() / 2), textPaint);
        // restore pairs with the save above, so it runs only when the canvas was translated.
        if (flag) {
            canvas.restore();
        }
    }

    /**
     * 为每一个Item绘制一个Header
     */
    private void drawHeader(Canvas canvas, int left, int right, View child, RecyclerView.LayoutParams parms, int position) {
        textPaint.setColor(headerBackgroundColor);
        // The band fills the space getItemOffsets reserved, from headerHeight above the child's
        // top-margin edge down to that edge.
        canvas.drawRect(left, child.getTop() - parms.topMargin - headerHeight, right, child.getTop() - parms.topMargin, textPaint);
        textPaint.setColor(headerTextColor);
        textPaint.getTextBounds(companies.get(position).getLetters(), 0, companies.get(position).getLetters().length(), textBounds);
        canvas.drawText(companies.get(position).getLetters(), child.getPaddingLeft(), child.getTop() - parms.topMargin - (headerHeight / 2 - textBounds.height() / 2), textPaint);
    }
}
