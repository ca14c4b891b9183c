/*
 * Lays out RecyclerView items as a grid of cells sized from each adapter item's column and row
 * span, and scrolls them sideways with snapping. onLayoutChildren rebuilds a GridLayoutState and
 * places items from position 0 until the viewport is filled. scrollHorizontallyBy then adds cells
 * at the leading edge, clamps travel at both ends, recycles views that leave the screen and shifts
 * the rest. GridLayoutState keeps one Cell per adapter position, in order, and both scroll
 * directions read those cells back. When scrolling settles, onScrollStateChanged picks the first
 * child mostly on screen from the edge scrolled toward and smooth-scrolls to align it.
 */
package my.gov.norlenix.paybills.history.widget;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import my.gov.norlenix.paybills.history.HistoryActivityNew;

import com.valdenix.hcesdk.history.ActivityCallbacks;

public class DashboardGridLayoutManager extends RecyclerView.LayoutManager {


    /**
     * Marker type only. Span data is reached by casting the instance to ActivityCallbacks and
     * reading its owner's adapter items, so an instance whose owner is not a HistoryActivityNew
     * throws ClassCastException during layout.
     */
    public interface ItemSource {

    }

    /**
     * With RecyclerView.VERTICAL, cells fill each column top to bottom and the manager scrolls
     * sideways; with HORIZONTAL, cells fill row by row and only vertical scrolling is reported.
     */
    public final int orientation;
    /**
     * spanCount becomes the grid's column count and spanSize its row count inside GridLayoutState;
     * spacing is stored in pixels.
     */
    public final int spanCount;
    public final int spanSize;
    public final int spacing;

    /**
     * Sign of the last scroll: 1 forward, -1 backward, 0 before any scroll. It chooses the snap
     * alignment.
     */
    public int scrollDirection = 0;

    /**
     * Rebuilt on each onLayoutChildren call and extended when forward scrolling reaches new
     * positions; null until the first layout.
     */
    public GridLayoutState gridLayout;

    public RecyclerView recyclerView;
    /**
     * Set by each scroll so that the next idle transition knows a snap is due; cleared once a snap
     * starts.
     */
    public RecyclerView.State recyclerState;



    public final ItemSource itemSource;



    /**
     * Rejects an unknown orientation, non-positive counts or negative spacing. spacing arrives in
     * dp and is converted with densityDpi / 160, then truncated: 8 dp at 480 dpi gives 24 px, and
     * at 420 dpi gives 8 * 2.625 = 21 px.
     */
    public DashboardGridLayoutManager(int orientation, int columnsOrRows, int spanSize, int spacing, ItemSource itemSource) {
        if (!Arrays.asList(RecyclerView.HORIZONTAL, RecyclerView.VERTICAL).contains(orientation) || columnsOrRows <= 0 ||
                spanSize <= 0 || spacing < 0) {
            throw new IllegalArgumentException("Invalid arguments");
        }
        this.orientation = orientation;
        this.spanCount = columnsOrRows;
        this.spanSize = spanSize;
        this.spacing = (int) (spacing *
                (Resources.getSystem().getDisplayMetrics().densityDpi / 160f));
        this.itemSource = itemSource;
    }

    /**
     * Fills and recycles views for a move of dx pixels, then returns the distance actually moved,
     * which may be smaller than dx at either end.
     */
    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // With nothing attached there is no anchor view to build from, so dx is returned unchanged
        // and nothing moves.
        if (dx == 0 || getChildCount() == 0) {
            return dx;
        }

        recyclerState = state;
        int containerWidth = getWidth();
        int containerHeight = getHeight();

        // Forward: when the last child's right edge would come inside the viewport after the move,
        // positions after it are appended until a column is completed.
        if(dx > 0) {
            GridLayoutState.Span spanItemSource;
            View rightMost = getChildAt(getChildCount() - 1);
            if(rightMost !=null && rightMost.getRight() - dx < containerWidth){
                final int pos = getPosition(rightMost);
                // Each new position is placed relative to the view at i - 1, so the fill stops as
                // soon as that view is not attached.
                outter: for(int i = pos + 1; i != getItemCount(); i++) {

                    final View left = findViewByPosition(i - 1);
                    if(left == null) {
                        break ;
                    }
                    View view = recycler.getViewForPosition(i);

                    // The adapter item at position i supplies the spans. Cells are cached by
                    // position, so a position seen before reuses its size, and only a new position
                    // extends the grid.
                    spanItemSource = ((HistoryActivityNew)((ActivityCallbacks) itemSource).owner).adapter.items.get(i);
                    GridLayoutState.Cell initialCell = i < gridLayout.cells.size()
                            ? gridLayout.getCell(i) : gridLayout.placeCell(spanItemSource);
                    GridLayoutState.Cell cell = initialCell;
                    int adjustedLeft;
                    int adjustedTop;
                    // Only the cell's size is taken from the grid; its position comes from the
                    // neighbour. A neighbour touching the bottom starts a new column to its right
                    // at the top. Otherwise the cell stacks below the neighbour with one spacing
                    // gap, and a cell too tall for the remaining height also moves to the next
                    // column.
                    if(left.getBottom() == containerHeight) {
                        adjustedLeft = left.getRight() + spacing;
                        adjustedTop = 0;
                    } else {
                        adjustedLeft = left.getLeft();
                        adjustedTop = left.getBottom() + spacing;
                    }
                    if(adjustedTop + cell.height > containerHeight) {
                        adjustedLeft = left.getRight() + spacing;
                        adjustedTop = 0;
                    }
                    addView(view);

                    // The width and height passed as used leave available space equal to the cell
                    // size, and the layout call then fixes the view's bounds to exactly that
                    // rectangle.
                    measureChildWithMargins(view, containerWidth - cell.width, containerHeight - cell.height);

                    layoutDecoratedWithMargins(view,adjustedLeft ,adjustedTop ,adjustedLeft + cell.width ,adjustedTop + cell.height );

                    // A cell that reaches the bottom completes the column, which ends this fill
                    // pass.
                    if((adjustedTop + cell.height) >= containerHeight) {
                        break outter;
                    }
                    // If the neighbour already starts past the viewport and the new view lies
                    // further right, the new view is taken back out. When its cell was the one
                    // just appended, that cell is popped and nextCursor is rewound to cursor, so
                    // placeCell computes the same spot again next time.
                    if(left.getLeft() >= containerWidth && view.getLeft() > left.getLeft()) {
                        // last cell that doesnt fit
                        removeAndRecycleViewAt(getChildCount() - 1, recycler);
                        if(gridLayout.cells.size() == i + 1) {
                            gridLayout.cells.remove((gridLayout.cells.size() - 1));
                            gridLayout.nextCursor.cursorX = gridLayout.cursor.cursorX;
                            gridLayout.nextCursor.cursorY = gridLayout.cursor.cursorY;
                        }
                        break outter;
                    }
                }
            }
        } else {
            // Backward: positions already attached are recorded so they are not added a second
            // time.
            final List<Integer> childrenPositions = new ArrayList<>();

            View left = null;
            // Ends holding the last child, in child order, whose left edge is at or before the
            // viewport start; if there is none, the first child is used.
            for(int i = 0; i < getChildCount(); i += 1) {
                View item = getChildAt(i);
                if(item == null) {
                    continue ;
                }
                childrenPositions.add(getPosition(item));
                if(item.getLeft() <= 0) {
                    left = item;
                }

            }

            if(left == null) {
                left = getChildAt(0);
            }
            // If the move would open a gap at the left, earlier positions are rebuilt from cached
            // cells, walking down from the anchor.
            if(left != null && left.getLeft() - dx > 0) {
                outter: for(int i = getPosition(left) - 1; i >= 0; i -= 1) {
                    View right = findViewByPosition(i + 1);
                    if(right == null) {
                        break;
                    }
                    if(childrenPositions.contains(i)) {
                        continue ;
                    }
                    View view = recycler.getViewForPosition(i);


                    // Both cells must already be cached. Example: right at left -30, with
                    // rightCell.left 400 and thisCell.left 0, gives adjustedLeft -430, which keeps
                    // the grid spacing between them.
                    GridLayoutState.Cell rightCell = gridLayout.getCell(i + 1);
                    GridLayoutState.Cell thisCell = gridLayout.getCell(i);

                    int adjustedLeft = right.getLeft() - (rightCell.left - thisCell.left);
                    int adjustedTop = thisCell.top;

                    // Inserted at child index 0 so that child order keeps matching adapter order,
                    // which the travel clamp and the snap scans depend on.
                    addView(view, 0);
                    measureChildWithMargins(view, containerWidth - thisCell.width, containerHeight - thisCell.height);

                    layoutDecoratedWithMargins(view,adjustedLeft ,adjustedTop ,adjustedLeft + thisCell.width ,adjustedTop + thisCell.height );

                    // Keeps walking up the column and stops once the cell at a column's top has
                    // been placed.
                    if(thisCell.top != 0) {
                        continue ;
                    }

                    break outter;
                }
            }
        }

        // Clamps travel so content never moves past its ends. Forward: a last child with right
        // 1100 in a width of 1080 and dx 50 would end at 1050, so travel becomes 20 and its right
        // edge lands on the viewport edge. Backward: a first child at left -20 with dx -50 gives
        // travel -20, which aligns it with the left edge.
        int travel = dx;
        if(dx > 0) {
            scrollDirection = 1;
            View rightMostChild = getChildAt(getChildCount() - 1);

            if(rightMostChild == null) {
                return 0;
            }

            int atEnd = rightMostChild.getRight() + (dx * -1);
            if(atEnd < getWidth()) {
                travel = rightMostChild.getRight()- getWidth();
            }
        } else {
            scrollDirection = -1;
            View leftMostChild = getChildAt(0);
            if(leftMostChild == null) {
                return 0;
            }
            int atEnd = leftMostChild.getLeft() + (dx * -1);
            if(atEnd >= 0) {
                travel = leftMostChild.getLeft();
            }
        }

        // Runs after filling, so newly added views are checked too; any child that would lie
        // wholly outside the viewport after the move is recycled.
        List<View> removeList = new ArrayList<>();
        int childrenCount = getChildCount();
        for(int i = 0; i < childrenCount; i++) {
            View child = getChildAt(i);
            if(child == null) {
                // a missing child skips recycling altogether
                removeList.clear();
                break;
            }
            if(travel > 0) {
                if(child.getRight() - travel < 0) {
                    removeList.add(child);
                }
            } else {
                if(child.getLeft() - travel > getWidth()) {
                    removeList.add(child);
                }

            }
        }
        for(View view : removeList) {
            removeAndRecycleView(view, recycler);
        }

        // Children move opposite to travel: a positive travel shifts them left.
        offsetChildrenHorizontal(travel * -1);
        return travel;
    }

    /**
     * Reports one extra pixel when the height minus the row gaps does not divide evenly by the row
     * count. Example: 600 with spacing 20 and 2 rows leaves 580, which divides evenly, so 600 is
     * returned; with spacing 21, 579 leaves a remainder and 601 is returned. Every layout and
     * scroll computation here reads this adjusted value.
     */
    @Override
    public int getHeight() {
        int field = super.getHeight();
        int newField = field - (spacing * (spanSize - 1));

        return (newField % spanSize == 0) ? field : field + 1;
    }

    /**
     * Snaps using the direction of the last scroll.
     */
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        SnapScroller smoothScroller = new SnapScroller(recyclerView.getContext(), scrollDirection);
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    /**
     * The same adjustment over columns: 1080 with spacing 20 and 3 columns leaves 1040, which does
     * not divide by 3, so 1081 is returned.
     */
    @Override
    public int getWidth() {
        int field = super.getWidth();
        int newField = field - ((spanCount - 1) * spacing);
        return (newField % spanCount == 0) ? field : field + 1;
    }

    /**
     * Only in the sideways-scrolling orientation: the view cache holds two columns of cells, and
     * the pool holds a full grid plus one column for view type 0. Example: 3 columns by 2 rows
     * gives a cache of 4 and a pool of 3 * 2 + 2 = 8.
     */
    @Override
    public void onAttachedToWindow(RecyclerView view) {
        recyclerView = view;

        if(this.orientation != RecyclerView.HORIZONTAL) {
            recyclerView.setItemViewCacheSize(spanSize * 2);
            RecyclerView.RecycledViewPool recycledViewPool = recyclerView.getRecycledViewPool();
            int poolSize = (spanCount * spanSize) + spanSize;
            recycledViewPool.setMaxRecycledViews(0, poolSize);
        }
    }

    /**
     * Orientation names the fill order of cells, not the scroll axis, so VERTICAL scrolls
     * sideways.
     */
    @Override
    public boolean canScrollHorizontally() {
        return this.orientation == RecyclerView.VERTICAL;
    }

    @Override
    public boolean canScrollVertically() {
        return this.orientation == RecyclerView.HORIZONTAL;
    }

    /**
     * Discards all attached views and the cached grid, then lays out from position 0 at absolute
     * cell coordinates, so any earlier scroll offset is dropped.
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);

        // With no items, nothing is attached and the previous grid object is kept.
        int childCount = state.getItemCount();
        if (childCount == 0) {
            return;
        }

        int width = getWidth();
        int height = getHeight();
        gridLayout = new GridLayoutState(width, height, spacing, spanCount, spanSize, orientation);

        for(int i = 0; i < childCount; i += 1) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            GridLayoutState.Span spanItemSource = ((HistoryActivityNew)((ActivityCallbacks) itemSource).owner).adapter.items.get(i);
            GridLayoutState.Cell cell = gridLayout.placeCell(spanItemSource);

            measureChildWithMargins(child, width - cell.width, height - cell.height);

            layoutDecoratedWithMargins(child,cell.left ,cell.top ,cell.right ,cell.bottom );

            // In the sideways-scrolling orientation, layout stops at the cell whose right and
            // bottom both reach the viewport edges. In the other orientation, or when no cell
            // reaches both, every item is laid out.
            if(orientation != RecyclerView.HORIZONTAL && cell.right >= width && cell.bottom >= height) {
                break;
            }
        }
    }

    /**
     * After a scroll settles, picks an anchor and smooth-scrolls to it so that a cell lines up
     * with the edge. A forward scroll scans from the last child down to index 1 for the first
     * child whose horizontal midpoint lies inside the right edge. A backward scroll scans from the
     * first child for the first whose midpoint lies right of the left edge. If no anchor is found,
     * recyclerState stays set.
     */
    @Override
    public void onScrollStateChanged(int state) {
        if(recyclerState != null && state == RecyclerView.SCROLL_STATE_IDLE) {
            View anchorChild = null;
            if(scrollDirection > 0) {
                for(int i = getChildCount() - 1; i > 0; i -= 1){
                    View child = getChildAt(i);
                    if(child == null){
                        continue;
                    }
                    GridLayoutState.Cell cell = gridLayout.getCell(getPosition(child));
                    if(child.getLeft() + (cell.width / 2) >= getWidth()) {
                        continue;
                    }
                    anchorChild = child;
                    break;
                }
                if(anchorChild == null) {
                    return;
                }
                smoothScrollToPosition(recyclerView, recyclerState, getPosition(anchorChild));
            } else {
                for(int i = 0; i < getChildCount(); i += 1) {
                    View child = getChildAt(i);
                    if(child == null){
                        continue;
                    }
                    GridLayoutState.Cell cell = gridLayout.getCell(getPosition(child));
                    if(child.getLeft() + (cell.width / 2) <= 0) {
                        continue;
                    }
                    anchorChild = child;
                    break;
                }
                if(anchorChild == null) {
                    return;
                }
                smoothScrollToPosition(recyclerView, recyclerState, getPosition(anchorChild));
            }

            recyclerState = null;
        }
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    /**
     * LinearSmoothScroller reads 1 as SNAP_TO_END and -1 as SNAP_TO_START, so after a forward
     * scroll the target's end aligns with the parent's end, and after a backward scroll its start
     * aligns.
     */
    public static class SnapScroller extends LinearSmoothScroller {

        public final int direction;

        public SnapScroller(Context context, int direction) {
            super(context);
            this.direction = direction;
        }

        @Override
        public int getHorizontalSnapPreference() {
            if(direction > 0) {
                return 1;
            }
            return -1;
        }


        /**
         * Every distance is timed at 80 ms, so snaps take the same short time however far they
         * move.
         */
        @Override
        public int calculateTimeForScrolling(int dx) {
            return 80;
        }
    }



    /**
     * Places cells incrementally in adapter order, so cells.get(p) is the cell for position p.
     * cursor holds the origin of the cell just placed, and nextCursor holds where the next cell
     * will start.
     */
    public static class GridLayoutState {

        /**
         * Adapter items extend this class; the two counts say how many grid columns and rows an
         * item covers.
         */
        public abstract static class Span {
            public int columnSpan = 1;
            public int rowSpan = 1;
        }

        public static class Cursor {
            public int cursorX = 0;
            public int cursorY = 0;
        }

        public static class Cell {
            public final int width;
            public final int height;
            public final int left;
            public final int top;
            public final int right;
            public final int bottom;

            public Cell(int width, int height, int left, int top) {
                this.width = width;
                this.height = height;
                this.left = left;
                this.top = top;
                this.right = left + width;
                this.bottom = top + height;
                int halfWidth = this.width / 2;
                int halfHeight = this.height / 2;
            }
        }

        public final Cursor cursor;
        public final Cursor nextCursor;

        public final int orientation;
        public final int columns;
        public final int rows;
        public final int width;
        public final int height;
        public final int gap;
        public final List<Cell> cells;

        public GridLayoutState(int width, int height, int gap, int rowSpan, int colSpan, int orientation) {
            if(!Arrays.asList(RecyclerView.HORIZONTAL, RecyclerView.VERTICAL).contains(orientation)) {
                throw new IllegalArgumentException("Invalid orientation");
            }
            this.orientation = orientation;

            // Non-positive counts fall back to 1; the manager passes its spanCount as columns and
            // its spanSize as rows.
            this.columns = rowSpan <= 0 ? 1 : rowSpan;
            this.rows = colSpan <= 0 ? 1 : colSpan;

            this.width = width;
            this.height = height;
            this.gap = gap;

            this.cursor = new Cursor();
            this.nextCursor = new Cursor();
            cells = new ArrayList<>();
        }

        /**
         * Only positions already placed are valid; a larger index throws
         * IndexOutOfBoundsException.
         */
        public Cell getCell(int position) {
            return cells.get(position);
        }

        /**
         * A cell's size is one grid unit times its span, plus the gaps the span covers. Example:
         * width 1080, gap 24 and 3 columns give (1080 - 48) / 3 = 344, so a columnSpan of 2 gives
         * 688 + 24 = 712. Integer division drops any remainder.
         */
        public Cell placeCell(Span span) {
            Cell cell = null;
            // Row-major. A cell that overflows the right edge wraps to x 0 and moves down by the
            // previous cell's height plus the gap, and a cell ending exactly at the edge sends the
            // next one to a new row below it. The first cell never wraps.
            if(this.orientation == RecyclerView.HORIZONTAL) {
                int cellWidth = (int) ((int) (width - (gap * (columns - 1))) / columns * span.columnSpan);
                cellWidth += gap * (span.columnSpan - 1);
                int cellHeight = (int) ((int) (height - (gap * (rows - 1))) / rows * span.rowSpan);
                cellHeight += gap * (span.rowSpan - 1);

                cursor.cursorX = nextCursor.cursorX;
                cursor.cursorY = nextCursor.cursorY;

                nextCursor.cursorX = cursor.cursorX + cellWidth + gap;

                if(cursor.cursorX + cellWidth > width && cells.size() > 0) {
                    cursor.cursorX = 0;
                    cursor.cursorY += cells.get((cells.size() - 1)).height + gap;
                    nextCursor.cursorX = cursor.cursorX + cellWidth + gap;
                    nextCursor.cursorY = cursor.cursorY;
                } else if(cursor.cursorX + cellWidth == width) {
                    nextCursor.cursorX = 0;
                    nextCursor.cursorY = cursor.cursorY + cellHeight + gap;
                }
                cell = new Cell(cellWidth, cellHeight, cursor.cursorX, cursor.cursorY);
                cells.add(cell);
            } else {
                int cellWidth = (int) ((int) (width - (gap * (columns - 1))) / columns * span.columnSpan);
                cellWidth += gap * (span.columnSpan - 1);
                int cellHeight = (int) ((int) (height - (gap * (rows - 1))) / rows * span.rowSpan);
                cellHeight += gap * (span.rowSpan - 1);

                cursor.cursorX = nextCursor.cursorX;
                cursor.cursorY = nextCursor.cursorY;

                nextCursor.cursorY = cursor.cursorY + cellHeight + gap;

                if(cursor.cursorY + cellHeight > height && cells.size() > 0) {
                    cursor.cursorX += cells.get((cells.size() - 1)).width + gap;
                    cursor.cursorY = 0;
                    nextCursor.cursorX = cursor.cursorX;
                    nextCursor.cursorY = 0 + cellHeight + gap;
                } else if(cursor.cursorY + cellHeight == height) {
                    // When an earlier cell reaches further right than this one, the next cell goes
                    // beside this one at its top. When this is the first cell and it fills the
                    // whole height, the next cell goes to the top of the next column.
                    if(cells.size() > 0) {
                        Cell furtherestRight = cells.get(0);
                        for(Cell _cell : cells) {
                            if(_cell.right > furtherestRight.right) {
                                furtherestRight = _cell;
                            }
                        }

                        if(furtherestRight.right > cursor.cursorX + cellWidth) {
                            nextCursor.cursorX = cursor.cursorX + cellWidth + gap;
                            nextCursor.cursorY = cursor.cursorY;
                        }
                    } else {
                        nextCursor.cursorX = cursor.cursorX + cellWidth + gap;
                        nextCursor.cursorY = 0;
                    }
                }
                cell = new Cell(cellWidth, cellHeight, cursor.cursorX, cursor.cursorY);
                cells.add(cell);

            }
            return cell;
        }
    }

}
