/*
 * Stand-in for the maker's guide-grid library (com.hmaserv.guideview, not served), written from
 * NewGuideActivity's calls: an EPG grid with a corner, one header per row, one header per column
 * and cells that span columns, filled through the onBindView callbacks and moved by the D-pad.
 */
package com.hmaserv.guideview.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.hmaserv.guideview.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The callbacks describe a table of getRowsSize() rows and getColumnsSize() columns: row 0 holds
 * the column headers, column 0 the row headers, and the cells sit at row >= 1 and column >= 1, a
 * cell covering getColumnSpan(row, column) columns from its column on. The grid shows a window of
 * rowCount rows and columnCount columns of cells (XML attributes) and moves it with the focused
 * cell. Sizes are fixed pixels taken from the inflated layouts: a column is as wide as the column
 * header layout, a row as high as the row header layout.
 */
public class GuideView extends FrameLayout {

    /** What the grid asks its owner: the table's size, the spans, and the filling of each view. */
    public interface onBindView {

        /** Fills the corner; its position is the window's first row and column, counted from 0. */
        void BindCornerView(View cornerView, ViewPosition viewPosition);

        /** Fills the header of row viewPosition.getRow() (1 and up); its column is 0. */
        void BindRowHeaderView(View rowHeaderView, ViewPosition viewPosition);

        /** Fills the header of column viewPosition.getColumn() (1 and up); its row is 0. */
        void BindColumnHeaderView(View columnHeaderView, ViewPosition viewPosition);

        /** Fills the cell that starts at viewPosition; columns is how many columns it covers on screen. */
        void BindCellView(View cellView, ViewPosition viewPosition, int columns);

        int getRowsSize();

        int getColumnsSize();

        /** How many columns the cell at (row, column) covers from that column on; below 1 counts as 1. */
        int getColumnSpan(int row, int column);
    }

    private static class Row {
        LinearLayout layout;
        View header;
        List<View> cells = new ArrayList<>();
    }

    private final int rowCount;
    private final int columnCount;
    private final int rowHeaderLayout;
    private final int columnHeaderLayout;
    private final int cellLayout;
    private final LayoutInflater inflater;

    private final LinearLayout grid;
    private final LinearLayout headerRow;
    private final View corner;
    private final int rowHeaderWidth;
    private final int rowHeight;
    private final int columnWidth;
    private final int columnHeaderHeight;

    private final List<View> columnHeaders = new ArrayList<>();
    private final List<Row> rows = new ArrayList<>();
    private final Map<View, ViewPosition> cellPositions = new HashMap<>();

    private onBindView onBindView;
    // Table positions: the window's top-left cell and the focused cell (the column where it starts).
    private int firstRow = 1;
    private int firstColumn = 1;
    private int focusRow = 1;
    private int focusColumn = 1;
    // The column up and down keep to, so a long cell passed on the way does not pull it left.
    private int cursorColumn = 1;
    private int boundRow = 0;
    private int boundColumn = 0;
    private int savedRow = 0;
    private int savedColumn = 0;
    // The grid takes the focus on its first bind that has a cell to focus.
    private boolean takeFocus = true;
    private boolean binding = false;

    private final Runnable restoreFocus = new Runnable() {
        @Override
        public void run() {
            if (savedRow == 0 || !onScreen())
                return;
            focusRow = savedRow;
            focusColumn = savedColumn;
            cursorColumn = Math.max(focusColumn, firstColumn);
            savedRow = 0;
            refresh();
        }
    };

    public GuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GuideView);
        rowCount = Math.max(1, a.getInt(R.styleable.GuideView_rowCount, 5));
        columnCount = Math.max(1, a.getInt(R.styleable.GuideView_columnCount, 4));
        int cornerLayout = a.getResourceId(R.styleable.GuideView_cornerLayout, 0);
        rowHeaderLayout = a.getResourceId(R.styleable.GuideView_rowHeaderLayout, 0);
        columnHeaderLayout = a.getResourceId(R.styleable.GuideView_columnHeaderLayout, 0);
        cellLayout = a.getResourceId(R.styleable.GuideView_cellLayout, 0);
        a.recycle();
        if (cornerLayout == 0 || rowHeaderLayout == 0 || columnHeaderLayout == 0 || cellLayout == 0)
            throw new IllegalArgumentException(
                    "GuideView needs cornerLayout, rowHeaderLayout, columnHeaderLayout and cellLayout");
        inflater = LayoutInflater.from(context);

        grid = new LinearLayout(context);
        grid.setOrientation(LinearLayout.VERTICAL);
        addView(grid, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        headerRow = new LinearLayout(context);
        headerRow.setOrientation(LinearLayout.HORIZONTAL);
        grid.addView(headerRow, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        Row row = newRow();
        rowHeaderWidth = size(row.header, true);
        rowHeight = size(row.header, false);
        row.header.setLayoutParams(new LinearLayout.LayoutParams(rowHeaderWidth, rowHeight));
        rows.add(row);
        View columnHeader = inflater.inflate(columnHeaderLayout, headerRow, false);
        columnWidth = size(columnHeader, true);
        columnHeaderHeight = size(columnHeader, false);
        columnHeaders.add(columnHeader);
        corner = inflater.inflate(cornerLayout, headerRow, false);
        headerRow.addView(corner, new LinearLayout.LayoutParams(rowHeaderWidth, columnHeaderHeight));
    }

    public void setOnBindView(onBindView onBindView) {
        this.onBindView = onBindView;
    }

    /** Puts this row (counted from 0 among the channel rows, i.e. table row + 1) at the top, focused. */
    public void setFirstRowPosition(int position) {
        firstRow = position + 1;
        focusRow = position + 1;
    }

    /** Puts this column (counted from 0 among the cell columns, i.e. table column + 1) at the left, focused. */
    public void setFirstColumnPosition(int position) {
        firstColumn = position + 1;
        focusColumn = position + 1;
        cursorColumn = position + 1;
    }

    /** Binds the window again from the callbacks (after the table's data changed); keeps the focus. */
    public void bindView() {
        bind(takeFocus || hasFocus());
    }

    public boolean goUp() {
        return goToRow(-1);
    }

    public boolean goDown() {
        return goToRow(1);
    }

    /** Focuses the cell before the focused one in its row. */
    public boolean goLeft() {
        if (!fitWindow())
            return false;
        if (focusColumn <= 1)
            return false;
        int end = focusColumn - 1;
        focusColumn = cellStart(focusRow, end);
        showColumns(focusColumn, end);
        cursorColumn = Math.max(focusColumn, firstColumn);
        refresh();
        return true;
    }

    /** Focuses the cell after the focused one in its row. */
    public boolean gorRight() {
        if (!fitWindow())
            return false;
        int next = focusColumn + span(focusRow, focusColumn);
        if (next > onBindView.getColumnsSize() - 1)
            return false;
        focusColumn = next;
        showColumns(next, next + span(focusRow, next) - 1);
        cursorColumn = next;
        refresh();
        return true;
    }

    /** Remembers the focused cell; the grid focuses it again when it is shown again. */
    public void saveFocus() {
        savedRow = focusRow;
        savedColumn = focusColumn;
    }

    /** D-pad moves the focus, centre and enter click the focused view; the grid keeps these keys. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                goUp();
                return true;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                goDown();
                return true;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                goLeft();
                return true;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                gorRight();
                return true;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                View focused = findFocus();
                if (focused != null)
                    focused.performClick();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // Focus asked of the grid itself goes to the focused cell.
    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        View cell = cellView(focusRow, focusColumn);
        if (cell != null && cell.requestFocus(direction, previouslyFocusedRect))
            return true;
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }

    // Follows focus that reaches a cell by other means (touch, the system's focus search).
    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        if (binding)
            return;
        View view = focused;
        while (view != null && view != this) {
            ViewPosition position = cellPositions.get(view);
            if (position != null) {
                focusRow = position.getRow();
                focusColumn = position.getColumn();
                cursorColumn = Math.max(focusColumn, firstColumn);
                return;
            }
            ViewParent parent = view.getParent();
            view = parent instanceof View ? (View) parent : null;
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (savedRow != 0 && visibility == VISIBLE) {
            removeCallbacks(restoreFocus);
            post(restoreFocus);
        }
    }

    private boolean goToRow(int step) {
        if (!fitWindow())
            return false;
        int row = focusRow + step;
        if (row < 1 || row > onBindView.getRowsSize() - 1)
            return false;
        int lastColumn = firstColumn + shownColumns() - 1;
        focusColumn = Math.max(firstColumn, Math.min(cursorColumn, lastColumn));
        focusRow = row;
        refresh();
        return true;
    }

    // Binds again if the window moved, else only moves the focus.
    private void refresh() {
        if (!fitWindow())
            return;
        if (firstRow == boundRow && firstColumn == boundColumn)
            focusCell();
        else
            bind(true);
    }

    private void bind(boolean focus) {
        if (!fitWindow())
            return;
        binding = true;
        View before = findFocus();
        OnFocusChangeListener beforeListener = before == null ? null : before.getOnFocusChangeListener();
        int shownRows = shownRows();
        int shownColumns = shownColumns();
        int lastColumn = firstColumn + shownColumns - 1;
        cellPositions.clear();

        onBindView.BindCornerView(corner, new ViewPosition(firstRow - 1, firstColumn - 1));
        while (headerRow.getChildCount() - 1 > shownColumns)
            headerRow.removeViewAt(headerRow.getChildCount() - 1);
        for (int i = 0; i < shownColumns; i++) {
            if (columnHeaders.size() <= i)
                columnHeaders.add(inflater.inflate(columnHeaderLayout, headerRow, false));
            View header = columnHeaders.get(i);
            if (headerRow.getChildCount() - 1 <= i)
                headerRow.addView(header, new LinearLayout.LayoutParams(columnWidth, columnHeaderHeight));
            onBindView.BindColumnHeaderView(header, new ViewPosition(0, firstColumn + i));
        }

        while (grid.getChildCount() - 1 > shownRows)
            grid.removeViewAt(grid.getChildCount() - 1);
        for (int i = 0; i < shownRows; i++) {
            if (rows.size() <= i)
                rows.add(newRow());
            Row row = rows.get(i);
            if (grid.getChildCount() - 1 <= i)
                grid.addView(row.layout);
            int tableRow = firstRow + i;
            onBindView.BindRowHeaderView(row.header, new ViewPosition(tableRow, 0));

            int count = 0;
            if (shownColumns > 0) {
                for (int start = cellStart(tableRow, firstColumn); start <= lastColumn; count++) {
                    int end = start + span(tableRow, start) - 1;
                    int columns = Math.min(end, lastColumn) - Math.max(start, firstColumn) + 1;
                    if (row.cells.size() <= count)
                        row.cells.add(newCell(row.layout));
                    View cell = row.cells.get(count);
                    if (row.layout.getChildCount() - 1 <= count)
                        row.layout.addView(cell);
                    cell.setLayoutParams(new LinearLayout.LayoutParams(columns * columnWidth, rowHeight));
                    ViewPosition position = new ViewPosition(tableRow, start);
                    cellPositions.put(cell, position);
                    onBindView.BindCellView(cell, position, columns);
                    start = end + 1;
                }
            }
            while (row.layout.getChildCount() - 1 > count)
                row.layout.removeViewAt(row.layout.getChildCount() - 1);
        }

        boundRow = firstRow;
        boundColumn = firstColumn;
        if (focus)
            focusCell(before, beforeListener);
        binding = false;
    }

    private void focusCell() {
        focusCell(null, null);
    }

    // before and beforeListener: the view that had the focus before a bind, and its listener then.
    private void focusCell(View before, OnFocusChangeListener beforeListener) {
        View cell = cellView(focusRow, focusColumn);
        if (cell == null || !onScreen())
            return;
        boolean wasBinding = binding;
        binding = true;
        View focused = findFocus();
        if (focused != null && inside(focused, cell)) {
            // Already there, maybe bound anew: tell the listener it had that it lost the focus and
            // the one the bind set that it has it, as a real move would.
            OnFocusChangeListener listener = focused.getOnFocusChangeListener();
            if (focused == before && beforeListener != null && beforeListener != listener)
                beforeListener.onFocusChange(focused, false);
            if (listener != null)
                listener.onFocusChange(focused, true);
            takeFocus = false;
        } else if (cell.requestFocus()) {
            takeFocus = false;
        }
        binding = wasBinding;
    }

    // Clamps the window and the focus to the table; moves the window to the focused cell. False
    // without callbacks.
    private boolean fitWindow() {
        if (onBindView == null)
            return false;
        int rowsSize = onBindView.getRowsSize();
        int columnsSize = onBindView.getColumnsSize();
        int shownRows = shownRows();
        int shownColumns = shownColumns();
        focusRow = clamp(focusRow, 1, rowsSize - 1);
        focusColumn = clamp(focusColumn, 1, columnsSize - 1);
        firstRow = clamp(firstRow, 1, rowsSize - shownRows);
        firstColumn = clamp(firstColumn, 1, columnsSize - shownColumns);
        if (shownRows == 0 || shownColumns == 0)
            return true;
        if (focusRow < firstRow)
            firstRow = focusRow;
        else if (focusRow > firstRow + shownRows - 1)
            firstRow = focusRow - shownRows + 1;
        focusColumn = cellStart(focusRow, focusColumn);
        int end = focusColumn + span(focusRow, focusColumn) - 1;
        if (end < firstColumn || focusColumn > firstColumn + shownColumns - 1)
            showColumns(focusColumn, end);
        return true;
    }

    // Moves the window the least that shows the columns start..end, or their start if too wide.
    private void showColumns(int start, int end) {
        int shown = shownColumns();
        if (start < firstColumn)
            firstColumn = start;
        else if (end > firstColumn + shown - 1)
            firstColumn = Math.min(start, end - shown + 1);
        firstColumn = clamp(firstColumn, 1, onBindView.getColumnsSize() - shown);
    }

    private int shownRows() {
        return Math.max(0, Math.min(rowCount, onBindView.getRowsSize() - 1));
    }

    private int shownColumns() {
        return Math.max(0, Math.min(columnCount, onBindView.getColumnsSize() - 1));
    }

    private int span(int row, int column) {
        return Math.max(1, onBindView.getColumnSpan(row, column));
    }

    // The column where the cell covering this column starts, walking the row's spans from column 1.
    private int cellStart(int row, int column) {
        int start = 1;
        while (true) {
            int next = start + span(row, start);
            if (column < next)
                return start;
            start = next;
        }
    }

    private View cellView(int row, int column) {
        for (Map.Entry<View, ViewPosition> entry : cellPositions.entrySet()) {
            if (entry.getValue().getRow() == row && entry.getValue().getColumn() == column)
                return entry.getKey();
        }
        return null;
    }

    private Row newRow() {
        Row row = new Row();
        row.layout = new LinearLayout(getContext());
        row.layout.setOrientation(LinearLayout.HORIZONTAL);
        row.layout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        row.header = inflater.inflate(rowHeaderLayout, row.layout, false);
        if (!rows.isEmpty())
            row.header.setLayoutParams(new LinearLayout.LayoutParams(rowHeaderWidth, rowHeight));
        row.layout.addView(row.header);
        return row;
    }

    // A cell whose layout declares nothing focusable is made focusable itself.
    private View newCell(LinearLayout parent) {
        View cell = inflater.inflate(cellLayout, parent, false);
        if (!declaresFocusable(cell))
            cell.setFocusable(true);
        return cell;
    }

    private static boolean declaresFocusable(View view) {
        if (view.isFocusable())
            return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (declaresFocusable(group.getChildAt(i)))
                    return true;
            }
        }
        return false;
    }

    // The layout's own size in pixels, or its measured size if it asks for match/wrap.
    private static int size(View view, boolean width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int size = width ? params.width : params.height;
        if (size > 0)
            return size;
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        return width ? view.getMeasuredWidth() : view.getMeasuredHeight();
    }

    private boolean inside(View view, View ancestor) {
        while (view != null) {
            if (view == ancestor)
                return true;
            ViewParent parent = view.getParent();
            view = parent instanceof View ? (View) parent : null;
        }
        return false;
    }

    // This view and its parents are visible (a hidden grid does not take the focus).
    private boolean onScreen() {
        View view = this;
        while (view != null) {
            if (view.getVisibility() != VISIBLE)
                return false;
            ViewParent parent = view.getParent();
            view = parent instanceof View ? (View) parent : null;
        }
        return true;
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }
}
