/*
 * Draws evenly spaced grid lines over the view: one fewer vertical line than columns and one fewer
 * horizontal line than rows, at multiples of a cell size. The cell size is the view size divided
 * by the counts. It is computed again on each size change and in each count setter, and onDraw
 * uses the stored values. Counts and line colour come from XML attributes, defaulting to one row,
 * one column and white.
 */
package com.torritec.sdk.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.torritec.sdk.common.R;

public class GridLinesView extends View {
    private int numRows;
    private int numColumns;
    private int cellWidth;
    private int cellHeight;
    private Paint paint = new Paint();

    public GridLinesView(Context context) {
        // Without attributes both counts stay 0, so onDraw draws nothing until setNumRows and
        // setNumColumns give positive values.
        super(context, null);
    }

    public GridLinesView(Context context, AttributeSet set) {
        super(context, set);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(set, R.styleable.GridLinesView, 0, 0);
        try {
            numColumns = typedArray.getInteger(R.styleable.GridLinesView_columns, 1);
            numRows = typedArray.getInteger(R.styleable.GridLinesView_rows, 1);
            paint.setColor(typedArray.getColor(R.styleable.GridLinesView_lineColor, Color.WHITE));
        } finally {
            typedArray.recycle();
        }
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    private void calculateDimensions() {
        if (numColumns < 1 || numRows < 1) {
            return;
        }

        // Integer division: for example, a width of 1000 over 3 columns gives 333, with lines at
        // 333 and 666, and the last column is 334 wide.
        cellWidth = getWidth() / numColumns;
        cellHeight = getHeight() / numRows;
        this.invalidate();
        this.requestLayout();
    }

    public int getNumColumns() {
        return numColumns;
    }

    public int getNumRows() {
        return numRows;
    }

    /**
     * Returns the live Paint, so changes to it show on the next draw.
     */
    public Paint getPaint() {
        return paint;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (numColumns == 0 || numRows == 0) {
            return;
        }

        int width = getWidth();
        int height = getHeight();

        for (int i = 1; i < numColumns; i++) {
            canvas.drawLine(cellWidth * i, 0, cellWidth * i, height, paint);
        }

        for (int i = 1; i < numRows; i++) {
            canvas.drawLine(0, cellHeight * i, width, cellHeight * i, paint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        calculateDimensions();
    }

    public void setColor(int color) {
        paint.setColor(color);
        this.invalidate();
        this.requestLayout();
    }

    public void setNumColumns(int numColumns) {
        this.numColumns = numColumns;
        calculateDimensions();
    }

    public void setNumRows(int numRows) {
        this.numRows = numRows;
        calculateDimensions();
    }

    public void setPaint(Paint paint) {
        this.paint = paint;
    }
}
