/*
 * Draws a grid of numbered box rows in one or two columns on an Android View and turns taps into
 * row numbers. A count string such as "3333;22" is parsed once into per-row heights for a left and
 * a right column. Each onDraw recomputes margins, derives pixels per height unit, and paints the
 * frame, dividers, numbers and per-box status fills, with an optional head image placed above both
 * columns or over part of the left column depending on deskType. Touch handling reuses the margins
 * and scales left by the last draw, so a tap only maps to a row after at least one draw. Rows are
 * numbered from 1, left column first, and row n reads boxes entry n-1; a Handler blinks the
 * selected row's highlight until release() stops it.
 */
package com.brirafen.couriers.weight;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.brirafen.couriers.bean.Box;
import com.brirafen.jd.courier.R;

import java.util.ArrayList;

public class VisualDesk extends View {

	/**
	 * Receives row numbers from the touch handlers; it is set only through setOnSelectListener,
	 * which also turns on clickable.
	 */
	private SelectListener listener;

	/**
	 * deskType values: 0 draws a plain frame, 1 puts the head image above both columns, 2 puts it
	 * over rows 3 and 4 of the left column. Any other value falls to the default branches, which
	 * behave like 0.
	 */
	private final int NORMAL_DESK = 0;

	private final int TOP_HEAD_DESK = 1;

	private final int BOTTOM_HEAD_DESK = 2;

	private Resources resources;

	private Paint linePaint;

	private Paint textPaint;

	/**
	 * Status source indexed by row number minus one; when null no status fills are drawn and
	 * onDraw skips the sub-index rewind.
	 */
	private ArrayList<Box> boxes;

	private int deskType = NORMAL_DESK;

	/**
	 * Pixel size used for all layout; only the full constructor sets it, so the attribute
	 * constructors leave it 0.
	 */
	private int deskWidth;

	private int deskHeight;

	/**
	 * Per-row heights in layout units for the left column, one entry per digit of the part of
	 * countSpec before the semicolon; null when that part is empty.
	 */
	private int[] leftCounts;

	/**
	 * Same as leftCounts for the part after the semicolon; null when there is no such part.
	 */
	private int[] rightCounts;

	/**
	 * Recomputed by computeMargins at the start of every onDraw. topMargin is also pushed down to
	 * the bottom of the head image by drawTopHead, and the touch handlers read whatever value the
	 * last draw left.
	 */
	private int sideMargin;

	private int topMargin;

	/**
	 * Width of the left column, half of the width inside the side margins; sideMargin +
	 * splitOffset is the x of the column divider.
	 */
	private int splitOffset;

	/**
	 * Private copy of the head drawable's bitmap, so release() can recycle it without touching the
	 * resource's own bitmap; null for plain desks.
	 */
	private Bitmap headBitmap;

	/**
	 * Row number (1-based) whose cell gets the highlight fill; the default 0 matches no row
	 * because numbering starts at 1.
	 */
	private int selectedIndex = 0;

	/**
	 * Left and right row digits separated by a semicolon, for example "3333;22".
	 */
	private String countSpec = "";

	/**
	 * Running sub-index shown in parentheses after row numbers; -1 means not started, and while it
	 * is -1 rows show only their number.
	 */
	private int subIndexCounter = -1;

	/**
	 * Pixels per layout unit for each column, filled in during drawing; a side with no rows keeps
	 * 0, which drawNormal and handleNormalTouch treat as a single-column layout.
	 */
	private float leftScale = 0;
	private float rightScale = 0;

	private boolean showNumbers = true;// 默认显示编号

	private boolean showStatus = false;// 默认不显示箱格状态底色

	/**
	 * While true, blinkHandler keeps rescheduling itself; release() clears it.
	 */
	private boolean flashing = false;

	/**
	 * Toggled by blinkHandler; when true the selected row is filled yellow.
	 */
	private boolean highlightOn = false;

	/**
	 * Set by setOnSelectListener; until then onTouchEvent passes every event straight to View.
	 * This is separate from View's own clickable state.
	 */
	private boolean clickable = false;

	private boolean showSubIndex = false;

	/**
	 * Does not call setup(), so resources and paints stay null until setup(context) is called;
	 * onDraw reads both.
	 */
	public VisualDesk(Context context) {
		super(context, null);
	}

	/**
	 * Fields are assigned before setup() because setup parses countSpec and picks the head
	 * drawable by deskType.
	 */
	public VisualDesk(Context context, int deskType, String counts, int deskWidth, int deskHeight, ArrayList<Box> boxes) {
		super(context);
		this.deskType = deskType;
		this.deskWidth = deskWidth;
		this.deskHeight = deskHeight;
		this.countSpec = counts;
		this.boxes = boxes;
		this.setup(context);
	}

	/**
	 * countSpec is still "" here, so setup builds no row arrays; only resources and paints are
	 * set, and the desk size stays 0.
	 */
	public VisualDesk(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		this.setup(context);
	}

	public VisualDesk(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.setup(context);
	}

	/**
	 * Splits countSpec at ";" into left and right parts; each character is one row and its digit
	 * is that row's height in units, so "3333;22" gives left {3,3,3,3} and right {2,2}. A
	 * non-digit character makes parseInt throw NumberFormatException, and an empty part leaves its
	 * array null.
	 */
	public void setup(Context context) {
		String[] counts = countSpec.split(";");
		if (counts != null && counts.length > 0) {
			// Splitting "" yields one empty element, so this emptiness check is what keeps
			// leftCounts null instead of a zero-length array.
			if (counts.length >= 1 && counts[0].length() > 0) {
				this.leftCounts = new int[counts[0].length()];
				for (int i = 0; i < leftCounts.length; i++) {
					String count = String.valueOf(counts[0].charAt(i));
					this.leftCounts[i] = Integer.parseInt(count);
				}
			}
			if (counts.length >= 2 && counts[1].length() > 0) {
				this.rightCounts = new int[counts[1].length()];
				for (int i = 0; i < rightCounts.length; i++) {
					String count = String.valueOf(counts[1].charAt(i));
					this.rightCounts[i] = Integer.parseInt(count);
				}
			}
			this.resources = this.getResources();
			if (deskType == TOP_HEAD_DESK) {
				BitmapDrawable draw = (BitmapDrawable) resources.getDrawable(R.drawable.box_head);
				// copy(..., false) makes an immutable bitmap owned by this view, which is what
				// release() recycles.
				this.headBitmap = draw.getBitmap().copy(draw.getBitmap().getConfig(), false);
			} else if (deskType == BOTTOM_HEAD_DESK) {
				BitmapDrawable draw = (BitmapDrawable) resources.getDrawable(R.drawable.icon_main_desk_2);
				this.headBitmap = draw.getBitmap().copy(draw.getBitmap().getConfig(), false);
			}
			// linePaint draws the frame and dividers at 1 px; textPaint is shared for numbers and
			// cell fills, so its color is switched to a fill color and back to white around each
			// drawRect.
			this.linePaint = new Paint();
			this.linePaint.setStrokeWidth(1.0f);
			this.linePaint.setColor(resources.getColor(R.color.white));
			this.linePaint.setAntiAlias(true);
			this.textPaint = new Paint();
			this.textPaint.setColor(0xffffffff);
			this.textPaint.setTextSize(12);
			this.textPaint.setAntiAlias(true);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Margins are recomputed every frame, which also undoes the topMargin shift drawTopHead
		// applied in the previous frame.
		canvas.drawColor(resources.getColor(R.color.greens));
		this.computeMargins();
		switch (deskType) {
		default:
			this.drawNormal(canvas);
			break;
		case TOP_HEAD_DESK:
			this.drawTopHead(canvas);
			break;
		case BOTTOM_HEAD_DESK:
			this.drawBottomHead(canvas);
			break;
		}
		// Each drawn row advances subIndexCounter while showSubIndex is set; subtracting
		// boxes.size() steps it back so the next frame starts from the same value, which holds
		// when the row count equals the number of boxes.
		if (this.subIndexCounter != -1 && showSubIndex && boxes != null) {
			this.subIndexCounter -= boxes.size();
		}
	}

	/**
	 * Example with integer division: an 800×1600 desk gives sideMargin 20, topMargin 20 and
	 * splitOffset (800-40)/2 = 380, so the divider sits at x = 400.
	 */
	public void computeMargins() {
		sideMargin = deskWidth / 40;
		topMargin = deskHeight / 80;
		splitOffset = (deskWidth - sideMargin * 2) / 2;
	}

	/**
	 * Draws the outer frame, then either two columns split at sideMargin + splitOffset or, when
	 * one scale is 0, a single full-width column for whichever side has rows.
	 */
	public void drawNormal(Canvas canvas) {
		this.computeScales();
		canvas.drawLine(sideMargin, topMargin, deskWidth - sideMargin, topMargin, linePaint);
		canvas.drawLine(sideMargin, deskHeight - topMargin, deskWidth - sideMargin, deskHeight - topMargin, linePaint);
		canvas.drawLine(sideMargin, topMargin, sideMargin, deskHeight - topMargin, linePaint);
		canvas.drawLine(deskWidth - sideMargin, topMargin, deskWidth - sideMargin, deskHeight - topMargin, linePaint);
		if (leftScale <= 0 || rightScale <= 0) {
			if (leftScale > 0) {
				// With only one side present its rows are numbered from 1 whichever side it is,
				// matching handleNormalTouch's single-column lookup.
				this.drawColumn(canvas, 1, leftCounts, sideMargin, deskWidth - sideMargin, leftScale);
			} else if (rightScale > 0) {
				this.drawColumn(canvas, 1, rightCounts, sideMargin, deskWidth - sideMargin, rightScale);
			}
		} else {
			canvas.drawLine(sideMargin + splitOffset, topMargin, sideMargin + splitOffset, deskHeight - topMargin, linePaint);
			this.drawColumn(canvas, 1, leftCounts, sideMargin, sideMargin + splitOffset, leftScale);
			// Right rows continue the numbering after the left rows: with left {3,3,3,3} the first
			// right row is 5.
			this.drawColumn(canvas, leftCounts.length + 1, rightCounts, sideMargin + splitOffset, deskWidth - sideMargin, rightScale);
		}
	}

	/**
	 * Expects both leftCounts and rightCounts, since both columns are drawn and leftCounts.length
	 * is read.
	 */
	public void drawTopHead(Canvas canvas) {
		if (headBitmap != null && !headBitmap.isRecycled()) {
			Rect rs1 = new Rect(0, 0, headBitmap.getWidth(), headBitmap.getHeight());
			// The head image is stretched to the frame width and the top 3/5 of the height inside
			// the top and bottom margins.
			Rect rs2 = new Rect(sideMargin, topMargin, deskWidth - sideMargin, topMargin + 3 * (deskHeight - topMargin * 2) / 5);
			canvas.drawBitmap(headBitmap, rs1, rs2, null);
		}

		int headHeight = (3 * (deskHeight - topMargin * 2) / 5);

		if (leftCounts != null && leftCounts.length > 0) {
			int count = 0;
			for (int c : leftCounts) {
				count += c;
			}
			// Rows share the remaining 2/5 of the inner height. Example: inner height 1560 gives a
			// 936 px head, and 12 left units give 1560*2/(12*5) = 52 px per unit.
			leftScale = (deskHeight - topMargin * 2) * 2 / (count * 1.0f * 5.0f);
		}
		if (rightCounts != null && rightCounts.length > 0) {
			int count = 0;
			for (int c : rightCounts) {
				count += c;
			}
			rightScale = (deskHeight - topMargin * 2) * 2 / (count * 1.0f * 5.0f);
		}

		canvas.drawLine(sideMargin, topMargin + headHeight, deskWidth - sideMargin, topMargin + headHeight, linePaint);
		canvas.drawLine(sideMargin, deskHeight - topMargin, deskWidth - sideMargin, deskHeight - topMargin, linePaint);
		canvas.drawLine(sideMargin, topMargin + headHeight, sideMargin, deskHeight - topMargin, linePaint);
		canvas.drawLine(deskWidth - sideMargin, topMargin + headHeight, deskWidth - sideMargin, deskHeight - topMargin, linePaint);
		canvas.drawLine(sideMargin + splitOffset, topMargin + headHeight, sideMargin + splitOffset, deskHeight - topMargin, linePaint);

		// Moving topMargin makes drawColumn lay rows out from the bottom of the head; the shift
		// stays after onDraw, so handleTopHeadTouch rejects taps on the head and findIndex
		// measures from below it.
		topMargin = topMargin + headHeight;

		this.drawColumn(canvas, 1, leftCounts, sideMargin, sideMargin + splitOffset, leftScale);
		this.drawColumn(canvas, leftCounts.length + 1, rightCounts, sideMargin + splitOffset, deskWidth - sideMargin, rightScale);
	}

	/**
	 * The left column is drawn with rows 3 and 4 left empty, then the head image is laid over
	 * layout units 4 to 8 of that column; it covers exactly those rows only when the first two
	 * rows total 4 units and rows 3 and 4 another 4, as with "2222".
	 */
	public void drawBottomHead(Canvas canvas) {
		this.computeScales();
		canvas.drawLine(sideMargin, topMargin, deskWidth - sideMargin, topMargin, linePaint);
		canvas.drawLine(sideMargin, deskHeight - topMargin, deskWidth - sideMargin, deskHeight - topMargin, linePaint);
		canvas.drawLine(sideMargin, topMargin, sideMargin, deskHeight - topMargin, linePaint);
		canvas.drawLine(deskWidth - sideMargin, topMargin, deskWidth - sideMargin, deskHeight - topMargin, linePaint);
		// Without a right part the left column and the image both span the whole width.
		if (rightCounts == null) {
			this.drawColumnSkip(canvas, 1, leftCounts, sideMargin, deskWidth - sideMargin, leftScale);
			if (headBitmap != null && !headBitmap.isRecycled()) {
				Rect rs1 = new Rect(0, 0, headBitmap.getWidth(), headBitmap.getHeight());
				Rect rs2 = new Rect(sideMargin, (int) (topMargin + 4 * leftScale), deskWidth - sideMargin, (int) (topMargin + 8 * leftScale));
				canvas.drawBitmap(headBitmap, rs1, rs2, null);
			}
		} else {
			canvas.drawLine(sideMargin + splitOffset, topMargin, sideMargin + splitOffset, deskHeight - topMargin, linePaint);
			this.drawColumnSkip(canvas, 1, leftCounts, sideMargin, sideMargin + splitOffset, leftScale);
			this.drawColumn(canvas, leftCounts.length + 1, rightCounts, sideMargin + splitOffset, deskWidth - sideMargin, rightScale);
			if (headBitmap != null && !headBitmap.isRecycled()) {
				Rect rs1 = new Rect(0, 0, headBitmap.getWidth(), headBitmap.getHeight());
				Rect rs2 = new Rect(sideMargin, (int) (topMargin + 4 * leftScale), sideMargin + splitOffset, (int) (topMargin + 8 * leftScale));
				canvas.drawBitmap(headBitmap, rs1, rs2, null);
			}
		}
	}

	/**
	 * Pixels per unit fill the height inside the top and bottom margins: an inner 1560 px over
	 * left {3,3,3,3} (12 units) gives 130. A side with no rows keeps its current scale.
	 */
	public void computeScales() {
		if (leftCounts != null && leftCounts.length > 0) {
			int count = 0;
			for (int c : leftCounts) {
				count += c;
			}
			leftScale = (deskHeight - topMargin * 2) / (count * 1.0f);
		}
		if (rightCounts != null && rightCounts.length > 0) {
			int count = 0;
			for (int c : rightCounts) {
				count += c;
			}
			rightScale = (deskHeight - topMargin * 2) / (count * 1.0f);
		}
	}

	/**
	 * Draws one column starting at row number index: the divider under each row except the last
	 * (the frame closes the column), the centred row number, the selection fill and a status fill
	 * from boxes. Each row's top is topMargin plus the sum of earlier units times scale.
	 */
	public void drawColumn(Canvas canvas, int index, int[] counts, int drawLeft, int drawRight, float scale) {

		Rect txtRect = new Rect();
		// Only the text height is used, to centre the baseline vertically; the wider sample is
		// measured when sub-indices are shown.
		if (subIndexCounter != -1 && showSubIndex) {
			textPaint.getTextBounds("22(222)", 0, 6, txtRect);
		} else {
			textPaint.getTextBounds("22", 0, 2, txtRect);
		}
		textPaint.setTextAlign(Align.CENTER);
		int total = 0;
		for (int i = 0; i < counts.length; i++) {
			total += counts[i];
			if (i < counts.length - 1) {
				canvas.drawLine(drawLeft, total * scale + topMargin, drawRight, total * scale + topMargin, linePaint);
			}
			if (index + i == selectedIndex && showNumbers) {
				textPaint.setStyle(Style.FILL);
				Rect rect = new Rect(drawLeft + 1, (int) (topMargin + (total - counts[i]) * scale) + 1, drawRight - 1, (int) (topMargin + total * scale) - 1);
				if (highlightOn) {
					textPaint.setColor(resources.getColor(R.color.yellow));
					canvas.drawRect(rect, textPaint);
					textPaint.setColor(resources.getColor(R.color.white));
				}
				if (subIndexCounter != -1 && showSubIndex) {
					// The baseline reduces to the row's top plus half its height plus half the
					// text height; x is the cell midpoint, on which Align.CENTER centres the
					// string. Example: row 2 of {3,3,3,3} at scale 130 and topMargin 20 spans 410
					// to 800, so the text centres at 605.
					canvas.drawText(String.valueOf(index + i) + "(" + String.valueOf(subIndexCounter) + ")", drawRight - (drawRight - drawLeft) / 2, topMargin + total * scale - (topMargin + total * scale - (topMargin + (total - counts[i]) * scale)) / 2 + txtRect.height() / 2, textPaint);
				} else {
					canvas.drawText(String.valueOf(index + i), drawRight - (drawRight - drawLeft) / 2, topMargin + total * scale - (topMargin + total * scale - (topMargin + (total - counts[i]) * scale)) / 2 + txtRect.height() / 2, textPaint);
				}
			}
			else if (showNumbers) {
				if (subIndexCounter != -1 && showSubIndex) {
					canvas.drawText(String.valueOf(index + i) + "(" + String.valueOf(subIndexCounter) + ")", drawRight - (drawRight - drawLeft) / 2, topMargin + total * scale - (topMargin + total * scale - (topMargin + (total - counts[i]) * scale)) / 2 + txtRect.height() / 2, textPaint);
				} else {
					canvas.drawText(String.valueOf(index + i), drawRight - (drawRight - drawLeft) / 2, topMargin + total * scale - (topMargin + total * scale - (topMargin + (total - counts[i]) * scale)) / 2 + txtRect.height() / 2, textPaint);
				}
			}
			// Rows start at 1 and boxes at 0, hence index + i - 1; only the upper bound is
			// checked. The status fill is drawn after the number and highlight, covering both, so
			// the number is drawn again on top, even when showNumbers is false.
			if (showStatus && boxes != null && ((index + i - 1) < boxes.size())) {
				Box box = boxes.get(index + i - 1);
				textPaint.setStyle(Style.FILL);
				Rect rect = new Rect(drawLeft + 1, (int) (topMargin + (total - counts[i]) * scale) + 1, drawRight - 1, (int) (topMargin + total * scale) - 1);
				// Only the first matching state is shown, in the order open, failure, occupied; a
				// box with none of them gets no fill.
				if (box.getOpen() == 1) { // 门状态为1则表示开门
					textPaint.setColor(resources.getColor(R.color.jiuhong));
					canvas.drawRect(rect, textPaint);
					textPaint.setColor(resources.getColor(R.color.white));
					if (subIndexCounter != -1 && showSubIndex) {
						canvas.drawText(String.valueOf(index + i) + "(" + String.valueOf(subIndexCounter) + ")", drawRight - (drawRight - drawLeft) / 2, topMargin + total * scale - (topMargin + total * scale - (topMargin + (total - counts[i]) * scale)) / 2 + txtRect.height() / 2, textPaint);
					} else {
						canvas.drawText(String.valueOf(index + i), drawRight - (drawRight - drawLeft) / 2, topMargin + total * scale - (topMargin + total * scale - (topMargin + (total - counts[i]) * scale)) / 2 + txtRect.height() / 2, textPaint);
					}
				} else if (box.getFailure() == 1) {
					// 故障显示红底
					textPaint.setColor(resources.getColor(R.color.red));
					canvas.drawRect(rect, textPaint);
					textPaint.setColor(resources.getColor(R.color.white));
					if (subIndexCounter != -1 && showSubIndex) {
						canvas.drawText(String.valueOf(index + i) + "(" + String.valueOf(subIndexCounter) + ")", drawRight - (drawRight - drawLeft) / 2, topMargin + total * scale - (topMargin + total * scale - (topMargin + (total - counts[i])
								* scale)) / 2 + txtRect.height() / 2, textPaint);
					} else {
						canvas.drawText(String.valueOf(index + i), drawRight - (drawRight - drawLeft) / 2, topMargin + total * scale - (topMargin + total * scale - (topMargin + (total - counts[i]) * scale)) / 2 + txtRect.height() / 2, textPaint);
					}

				} else if (box.getOccupy() == 1) {
					// 占用为静止显示绿色
					textPaint.setColor(resources.getColor(R.color.green_text));
					canvas.drawRect(rect, textPaint);
					textPaint.setColor(resources.getColor(R.color.white));
					if (subIndexCounter != -1 && showSubIndex) {
						canvas.drawText(String.valueOf(index + i) + "(" + String.valueOf(subIndexCounter) + ")", drawRight - (drawRight - drawLeft) / 2, topMargin + total * scale - (topMargin + total * scale - (topMargin + (total - counts[i])
								* scale)) / 2 + txtRect.height() / 2, textPaint);
					} else {
						canvas.drawText(String.valueOf(index + i), drawRight - (drawRight - drawLeft) / 2, topMargin + total * scale - (topMargin + total * scale - (topMargin + (total - counts[i]) * scale)) / 2 + txtRect.height() / 2, textPaint);
					}

				}
			}
			// Advances once per row, including the last, which is what the rewind in onDraw counts
			// on.
			if (showSubIndex) {
				subIndexCounter += 1;
			}
		}
	}

	/**
	 * Same as drawColumn except that positions 2 and 3 (row numbers 3 and 4 when index is 1) get
	 * no divider, number or status, the same rows handleBottomHeadTouch does not report.
	 */
	public void drawColumnSkip(Canvas canvas, int index, int[] counts, int drawLeft, int drawRight, float scale) {
		Rect txtRect = new Rect();
		if (subIndexCounter != -1 && showSubIndex) {
			textPaint.getTextBounds("22(222)", 0, 6, txtRect);
		} else {
			textPaint.getTextBounds("22", 0, 2, txtRect);
		}
		textPaint.setTextAlign(Align.CENTER);
		int total = 0;
		for (int i = 0; i < counts.length; i++) {
			total += counts[i];
			// rows 2 and 3 are covered by the head image
			if (i >= 2 && i < 4) {
				// The skipped row's units are already in total, so later rows keep their
				// positions, and the counter still advances so later sub-indices line up with
				// drawColumn's sequence.
				subIndexCounter += 1;
				continue;
			}
			int current = index + i;

			if (i < counts.length - 1) {
				canvas.drawLine(drawLeft, total * scale + topMargin, drawRight, total * scale + topMargin, linePaint);
			}
			if (current == selectedIndex && showNumbers) {
				textPaint.setStyle(Style.FILL);
				Rect rect = new Rect(drawLeft + 1, (int) (topMargin + (total - counts[i]) * scale) + 1, drawRight - 1, (int) (topMargin + total * scale) - 1);
				if (highlightOn) {
					textPaint.setColor(resources.getColor(R.color.yellow));
					canvas.drawRect(rect, textPaint);
					textPaint.setColor(resources.getColor(R.color.white));
				}
				if (subIndexCounter != -1 && showSubIndex) {
					canvas.drawText(String.valueOf(current) + "(" + String.valueOf(subIndexCounter) + ")", drawRight - (drawRight - drawLeft) / 2, topMargin + total * scale - (topMargin + total * scale - (topMargin + (total - counts[i]) * scale)) / 2 + txtRect.height() / 2, textPaint);
				} else {
					canvas.drawText(String.valueOf(current), drawRight - (drawRight - drawLeft) / 2, topMargin + total * scale - (topMargin + total * scale - (topMargin + (total - counts[i]) * scale)) / 2 + txtRect.height() / 2, textPaint);
				}
			}
			else if (showNumbers) {
				if (subIndexCounter != -1 && showSubIndex) {
					canvas.drawText(String.valueOf(current) + "(" + String.valueOf(subIndexCounter) + ")", drawRight - (drawRight - drawLeft) / 2, topMargin + total * scale - (topMargin + total * scale - (topMargin + (total - counts[i]) * scale)) / 2 + txtRect.height() / 2, textPaint);
				} else {
					canvas.drawText(String.valueOf(current), drawRight - (drawRight - drawLeft) / 2, topMargin + total * scale - (topMargin + total * scale - (topMargin + (total - counts[i]) * scale)) / 2 + txtRect.height() / 2, textPaint);
				}
			}
			if (showStatus && boxes != null && ((current - 1) < boxes.size())) {
				Box box = boxes.get(current - 1);
				textPaint.setStyle(Style.FILL);
				Rect rect = new Rect(drawLeft + 1, (int) (topMargin + (total - counts[i]) * scale) + 1, drawRight - 1, (int) (topMargin + total * scale) - 1);
				if (box.getOpen() == 1) { // 门状态为1则表示开门
					textPaint.setColor(resources.getColor(R.color.jiuhong));
					canvas.drawRect(rect, textPaint);
					textPaint.setColor(resources.getColor(R.color.white));
					if (subIndexCounter != -1 && showSubIndex) {
						canvas.drawText(String.valueOf(current) + "(" + String.valueOf(subIndexCounter) + ")", drawRight - (drawRight - drawLeft) / 2, topMargin + total * scale - (topMargin + total * scale - (topMargin + (total - counts[i]) * scale)) / 2 + txtRect.height() / 2, textPaint);
					} else {
						canvas.drawText(String.valueOf(current), drawRight - (drawRight - drawLeft) / 2, topMargin + total * scale - (topMargin + total * scale - (topMargin + (total - counts[i]) * scale)) / 2 + txtRect.height() / 2, textPaint);
					}
				} else if (box.getFailure() == 1) {
					// 故障显示红底
					textPaint.setColor(resources.getColor(R.color.red));
					canvas.drawRect(rect, textPaint);
					textPaint.setColor(resources.getColor(R.color.white));
					if (subIndexCounter != -1 && showSubIndex) {
						canvas.drawText(String.valueOf(current) + "(" + String.valueOf(subIndexCounter) + ")", drawRight - (drawRight - drawLeft) / 2, topMargin + total * scale - (topMargin + total * scale - (topMargin + (total - counts[i])
								* scale)) / 2 + txtRect.height() / 2, textPaint);
					} else {
						canvas.drawText(String.valueOf(current), drawRight - (drawRight - drawLeft) / 2, topMargin + total * scale - (topMargin + total * scale - (topMargin + (total - counts[i]) * scale)) / 2 + txtRect.height() / 2, textPaint);
					}

				} else if (box.getOccupy() == 1) {
					// 占用为静止显示绿色
					textPaint.setColor(resources.getColor(R.color.green_text));
					canvas.drawRect(rect, textPaint);
					textPaint.setColor(resources.getColor(R.color.white));
					if (subIndexCounter != -1 && showSubIndex) {
						canvas.drawText(String.valueOf(current) + "(" + String.valueOf(subIndexCounter) + ")", drawRight - (drawRight - drawLeft) / 2, topMargin + total * scale - (topMargin + total * scale - (topMargin + (total - counts[i])
								* scale)) / 2 + txtRect.height() / 2, textPaint);
					} else {
						canvas.drawText(String.valueOf(current), drawRight - (drawRight - drawLeft) / 2, topMargin + total * scale - (topMargin + total * scale - (topMargin + (total - counts[i]) * scale)) / 2 + txtRect.height() / 2, textPaint);
					}

				}

			}
			if (showSubIndex) {
				subIndexCounter += 1;
			}
		}
	}

	/**
	 * Only ACTION_DOWN is mapped to a row; later events of the gesture go straight to View, and
	 * View's result is returned unchanged.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!clickable)
			return super.onTouchEvent(event);
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			float x = event.getX();
			float y = event.getY();
			switch (deskType) {
			default:
				this.handleNormalTouch(x, y);
				break;
			case TOP_HEAD_DESK:
				this.handleTopHeadTouch(x, y);
				break;
			case BOTTOM_HEAD_DESK:
				this.handleBottomHeadTouch(x, y);
				break;
			}
		}
		return super.onTouchEvent(event);
	}

	/**
	 * Uses the margins and scales from the last draw. In single-column mode the left lookup runs
	 * first and the right one only when it found nothing, and 0 is not reported; in two-column
	 * mode the x range picks the column and the result is reported as is.
	 */
	public void handleNormalTouch(float x, float y) {
		if (x < sideMargin || x > deskWidth - sideMargin || y < topMargin || y > deskHeight - topMargin)
			return;
		if (leftScale <= 0 || rightScale <= 0) {
			int selected = 0;
			if (leftCounts != null) {
				selected = this.findIndex(y, leftCounts);
			}
			if (selected <= 0) {
				if (rightCounts != null) {
					selected = this.findIndex(y, rightCounts);// 当前选中的是右则
				}
			}
			if (selected > 0) {
				// listener is set together with clickable, so it is non-null here unless
				// setOnSelectListener was given null.
				listener.onSelect(selected);
			}
		} else {
			if (x >= sideMargin && x <= sideMargin + splitOffset) {
				int selected = this.findIndex(y, leftCounts);
				listener.onSelect(selected);
			} else if (x > sideMargin + splitOffset && x < deskWidth - sideMargin) {
				int selected = this.findIndex(y, rightCounts);
				// Offsets right rows by the left row count, matching drawNormal's numbering.
				selected += leftCounts.length;
				listener.onSelect(selected);
			}
		}

	}

	/**
	 * There is no lower bound on y: a tap below the last row makes findIndex return 0.
	 */
	public void handleTopHeadTouch(float x, float y) {
		if (x < sideMargin || x > deskWidth - sideMargin || y < topMargin)
			return;
		if (x >= sideMargin && x <= sideMargin + splitOffset) {
			int selected = this.findIndex(y, leftCounts);
			listener.onSelect(selected);
		} else if (x > sideMargin + splitOffset && x < deskWidth - sideMargin) {
			int selected = this.findIndex(y, rightCounts);
			selected += leftCounts.length;
			listener.onSelect(selected);
		}
	}

	/**
	 * Left-column results 3 and 4 are not reported. Rows 3 and 4 are the ones drawn under the
	 * head image.
	 */
	public void handleBottomHeadTouch(float x, float y) {
		if (x < sideMargin || x > deskWidth - sideMargin || y < topMargin || y > deskHeight - topMargin)
			return;
		if (x >= sideMargin && x <= sideMargin + splitOffset) {
			int selected = this.findIndex(y, leftCounts);
			// A 0 from a y below every row is still reported.
			if (!(selected > 2 && selected < 5))
				listener.onSelect(selected);
		} else if (x > sideMargin + splitOffset && x < deskWidth - sideMargin) {
			int selected = this.findIndex(y, rightCounts);
			// 添加右侧箱格机型之后对应的所引要加上左侧的总箱格的数量
			selected += leftCounts.length;
			listener.onSelect(selected);
		}
	}

	/**
	 * Returns the 1-based row whose lower edge is the first one below y. It returns 0 if y is past
	 * every row. The scale used is rightScale for the right column and leftScale otherwise.
	 */
	public int findIndex(float y, int[] counts) {
		int total = 0;
		int index = 0;
		// The comparison is by reference, so only the rightCounts array itself selects rightScale.
		// Example: topMargin 20, scale 130, counts {3,3,3,3}, y 500: the first edge 410 is not
		// below y, the second 800 is, giving row 2.
		float scale = counts == rightCounts ? rightScale : leftScale;
		for (int i = 0; i < counts.length; i++) {
			total += counts[i];
			if (topMargin + total * scale > y) {
				index = i + 1;
				break;
			}
		}
		return index;
	}

	/**
	 * Also enables touch handling; returns this so calls can be chained.
	 */
	public VisualDesk setOnSelectListener(SelectListener listener) {
		this.clickable = true;
		this.listener = listener;
		return this;
	}

	/**
	 * No redraw is requested here; the change shows on the next draw.
	 */
	public VisualDesk setShowStatus(boolean showStatus) {
		this.showStatus = showStatus;
		return this;
	}

	public VisualDesk setShowNumbers(boolean showNumbers) {
		this.showNumbers = showNumbers;
		return this;
	}

	/**
	 * subIndexCounter is left as it is, so while it is -1 rows still show only their numbers.
	 */
	public VisualDesk setShowSubIndex(boolean showSubIndex) {
		this.showSubIndex = showSubIndex;
		return this;
	}

	/**
	 * Stops blinking by clearing flashing and dropping pending messages, then recycles the head
	 * bitmap; the draw methods check for null or recycled, so later draws just omit the image.
	 */
	public void release() {
		this.flashing = false;
		if (blinkHandler != null) {
			blinkHandler.removeCallbacksAndMessages(null);
		}
		if (deskType == TOP_HEAD_DESK || deskType == BOTTOM_HEAD_DESK) {
			if (headBitmap != null) {
				headBitmap.recycle();
			}
			headBitmap = null;
		}
	}

	/**
	 * The no-argument Handler constructor binds it to the Looper of the thread that constructs the
	 * view. Any message toggles the highlight and redraws, then reposts after 500 ms while
	 * flashing is true.
	 */
	public Handler blinkHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			highlightOn = !highlightOn;
			invalidate();
			if (flashing) {
				this.sendEmptyMessageDelayed(100, 500);
			}
		}

	};

	/**
	 * Receives the 1-based row number across both columns, left rows first.
	 */
	public interface SelectListener {
		void onSelect(int index);
	}

}
