/*
 * RecyclerView adapter that owns a copy of its rows in data and binds them through the subclass's
 * convert. onBindViewHolder wires the row click, the child clicks and the drag handle, then calls
 * convert. With no rows and an empty layout set, it reports one row and inflates that layout
 * instead. Every edit calls notifyDataSetChanged, so each change rebinds the whole list.
 */
package com.app.styleable;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over one row layout: holds the rows' data, reports row taps and taps on the child
 * views registered in childClickViewIds, and moves rows dragged by their handle (getDraggableModule).
 */
public abstract class BaseQuickAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH>
        implements BaseViewHolder<T, VH>, BaseListAdapter {

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public final int layoutResId;
    /**
     * Owned list: the constructor and setData copy into it, so later changes to the caller's list
     * are not seen.
     */
    public final List<T> data = new ArrayList<>();
    /**
     * Ids are read at bind time, so an id added later applies only to rows bound after that.
     */
    public final List<Integer> childClickViewIds = new ArrayList<>();
    public final DragModule dragModule = new DragModule();
    public OnItemClickListener onItemClickListener;
    public OnItemClickListener onItemChildClickListener;
    /**
     * 0 means no empty layout.
     */
    public int emptyLayoutId;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        // A null list starts the adapter empty.
        if (data != null) {
            this.data.addAll(data);
        }
    }

    protected abstract void convert(VH holder, T item);

    public List<T> getData() {
        return data;
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public void setData(List<T> list) {
        // Passing getData() itself skips the clear, which would otherwise empty the list before it
        // is copied into itself.
        if (list != data) {
            data.clear();
            if (list != null) {
                data.addAll(list);
            }
        }
        notifyDataSetChanged();
    }

    public void addData(List<T> list) {
        // list must be non-null, or addAll throws NullPointerException.
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        // A position outside 0 to size-1 throws IndexOutOfBoundsException.
        data.remove(position);
        notifyDataSetChanged();
    }

    // With no rows, the adapter shows this layout as its only row.
    public void setEmptyView(int layoutResId) {
        emptyLayoutId = layoutResId;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemClickListener listener) {
        onItemChildClickListener = listener;
    }

    public DragModule getDraggableModule() {
        return dragModule;
    }

    boolean showsEmptyView() {
        return data.isEmpty() && emptyLayoutId != 0;
    }

    @Override
    public int getItemCount() {
        // Example: no rows with emptyLayoutId set gives 1, no rows with 0 gives 0, and three rows
        // give 3.
        return showsEmptyView() ? 1 : data.size();
    }

    @SuppressWarnings("unchecked")
    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is a single view type, so the layout is chosen from the adapter's state at the
        // moment the holder is created.
        View view = LayoutInflater.from(parent.getContext()).inflate(showsEmptyView() ? emptyLayoutId : layoutResId, parent, false);
        // A plain anonymous ViewHolder is cast to VH, so VH must be RecyclerView.ViewHolder itself
        // for convert to receive the declared type.
        return (VH) new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (showsEmptyView()) {
            // The empty row gets no listeners and no convert call.
            return;
        }
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // getAdapterPosition is read at click time, so the position follows moves made
                // since binding; it is -1 while a change is pending.
                onItemClickListener.onItemClick(this, v, holder.getAdapterPosition());
            }
        });
        for (int id : childClickViewIds) {
            View child = holder.itemView.findViewById(id);
            // Ids missing from this row's layout are skipped.
            if (child != null) {
                child.setOnClickListener(v -> {
                    if (onItemChildClickListener != null) {
                        onItemChildClickListener.onItemClick(this, v, holder.getAdapterPosition());
                    }
                });
            }
        }
        // Wired before convert, so a touch listener that convert sets on the toggle replaces this
        // one.
        dragModule.bind(holder);
        convert(holder, data.get(position));
    }

    /**
     * Drag by the toggle view: the row follows the finger, passing rows are reported, and on release
     * the row moves to the row under the finger.
     */
    public class DragModule {
        /**
         * 0 means no toggle, so bind wires nothing.
         */
        public int toggleViewId;
        public boolean dragEnabled;
        public boolean dragOnLongPress = true;
        public boolean swipeEnabled;
        public ItemDragListener listener;

        public void setToggleViewId(int id) {
            toggleViewId = id;
        }

        public void setDragEnabled(boolean enabled) {
            dragEnabled = enabled;
        }

        public void setDragOnLongPressEnabled(boolean enabled) {
            dragOnLongPress = enabled;
        }

        public void setSwipeEnabled(boolean enabled) {
            swipeEnabled = enabled;
        }

        public void setOnItemDragListener(ItemDragListener listener) {
            this.listener = listener;
        }

        @SuppressLint("ClickableViewAccessibility")
        void bind(RecyclerView.ViewHolder holder) {
            // Rows without the toggle view get no drag handling.
            View toggle = toggleViewId == 0 ? null : holder.itemView.findViewById(toggleViewId);
            if (toggle == null) {
                return;
            }
            toggle.setOnTouchListener(new View.OnTouchListener() {
                float downY;
                int over;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning false while disabled lets the toggle handle the touch itself.
                    if (!dragEnabled) {
                        return false;
                    }
                    // Read on every event, so from is the row's position when that event arrives,
                    // not its position at ACTION_DOWN.
                    int from = holder.getAdapterPosition();
                    switch (event.getActionMasked()) {
                        case MotionEvent.ACTION_DOWN:
                            downY = event.getRawY();
                            // over remembers the last reported row, so moving within one row
                            // reports only once.
                            over = from;
                            // Stops the list from taking the gesture over as a scroll while
                            // dragging.
                            holder.itemView.getParent().requestDisallowInterceptTouchEvent(true);
                            if (listener != null) {
                                listener.onItemDragStart(holder, from);
                            }
                            return true;
                        case MotionEvent.ACTION_MOVE:
                            // Offset from the press point: a press at 500 that is now at 620
                            // shifts the row 120 px down.
                            holder.itemView.setTranslationY(event.getRawY() - downY);
                            int to = rowAt(holder, event.getRawY());
                            // Reports only on entering a new row, and passes the same holder as
                            // both source and target.
                            if (to >= 0 && to != over) {
                                over = to;
                                if (listener != null) {
                                    listener.onItemDragMoving(holder, from, holder, to);
                                }
                            }
                            return true;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            holder.itemView.setTranslationY(0);
                            // A cancel never moves the row: end falls back to from.
                            int end = event.getActionMasked() == MotionEvent.ACTION_UP ? rowAt(holder, event.getRawY()) : -1;
                            if (end < 0) {
                                end = from;
                            }
                            // from >= 0 skips rows with no position. Example: in [A,B,C,D,E] with
                            // from 1 and end 3, remove(1) gives [A,C,D,E] and add(3,B) gives
                            // [A,C,D,B,E].
                            if (end != from && from >= 0 && end < data.size()) {
                                data.add(end, data.remove(from));
                                notifyDataSetChanged();
                            }
                            if (listener != null) {
                                // Called even when nothing moved, with end equal to from.
                                listener.onItemDragEnd(holder, end);
                            }
                            return true;
                        default:
                            return true;
                    }
                }
            });
        }

        // The adapter position of the row at the screen y, or -1.
        int rowAt(RecyclerView.ViewHolder holder, float rawY) {
            // Walks the parent's attached children in layout order and returns the index of the
            // first one whose on-screen band contains rawY.
            ViewGroup list = (ViewGroup) holder.itemView.getParent();
            int[] location = new int[2];
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                if (row == holder.itemView) {
                    row.getLocationOnScreen(location);
                    // For the dragged row, its translation is taken back out, so its band is where
                    // it sits in layout rather than where it is drawn.
                    location[1] -= (int) row.getTranslationY();
                } else {
                    row.getLocationOnScreen(location);
                }
                // Top is inclusive and bottom exclusive: a row at 300 with height 100 covers 300
                // up to but not including 400.
                if (rawY >= location[1] && rawY < location[1] + row.getHeight()) {
                    return i;
                }
            }
            // -1 when the finger lies above, below or in a gap between the attached rows.
            return -1;
        }
    }
}
