// Stand-in for the swipe-menu list widget (com.baoyz.swipemenulistview), which no registry serves:
// a ListView whose rows show the menu made by the creator when swiped in the set direction, and
// hide it when swiped back. A tap on a menu item goes to the item click listener.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class SwipeMenuListView extends ListView {
    public static final int DIRECTION_LEFT = 1;

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    private int swipeDirection = DIRECTION_LEFT;
    private int openPosition = INVALID_POSITION;
    private float downX, downY;
    private int touchPosition;
    private BaseAdapter wrapper;

    /** Returning false closes the menu. */
    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public SwipeMenuListView(Context context) {
        super(context);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMenuCreator(SwipeMenuCreator creator) {
        menuCreator = creator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        menuItemClickListener = listener;
    }

    public void setSwipeDirection(int direction) {
        swipeDirection = direction;
    }

    @Override
    public void setAdapter(final ListAdapter adapter) {
        wrapper = adapter == null ? null : new MenuAdapter(adapter);
        openPosition = INVALID_POSITION;
        super.setAdapter(wrapper);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            touchPosition = pointToPosition((int) downX, (int) downY);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && wrapper != null) {
            float dx = ev.getX() - downX;
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop() * 2;
            if (Math.abs(dx) > slop && Math.abs(dx) > Math.abs(ev.getY() - downY)
                    && touchPosition != INVALID_POSITION) {
                // A swipe against the direction opens the row's menu; a swipe back closes it.
                openPosition = dx * swipeDirection < 0 ? touchPosition : INVALID_POSITION;
                wrapper.notifyDataSetChanged();
                ev.setAction(MotionEvent.ACTION_CANCEL);
            }
        }
        return super.onTouchEvent(ev);
    }

    /** Wraps each row of the app's adapter with its menu, shown only for the open row. */
    private class MenuAdapter extends BaseAdapter {
        final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            LinearLayout row = (LinearLayout) convertView;
            View content = adapter.getView(position, row == null ? null : row.getChildAt(0), parent);
            if (row == null || row.getChildAt(0) != content) {
                row = new LinearLayout(getContext());
                row.addView(content, new LinearLayout.LayoutParams(0,
                        ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            while (row.getChildCount() > 1) {
                row.removeViewAt(1);
            }
            if (position == openPosition && menuCreator != null) {
                final SwipeMenu menu = new SwipeMenu(getContext());
                // The creator is asked only for the open row, and again on each rebind; the
                // library asks it once for each new row view, whether open or not.
                menuCreator.create(menu);
                for (int i = 0; i < menu.items.size(); i++) {
                    SwipeMenuItem item = menu.items.get(i);
                    TextView view = new TextView(getContext());
                    view.setBackgroundDrawable(item.background);
                    view.setText(item.title);
                    view.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.titleSize);
                    view.setTextColor(item.titleColor);
                    view.setGravity(Gravity.CENTER);
                    final int index = i;
                    view.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (menuItemClickListener == null
                                    || !menuItemClickListener.onMenuItemClick(position, menu, index)) {
                                openPosition = INVALID_POSITION;
                                notifyDataSetChanged();
                            }
                        }
                    });
                    row.addView(view, new LinearLayout.LayoutParams(item.width,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                }
            }
            return row;
        }
    }
}
