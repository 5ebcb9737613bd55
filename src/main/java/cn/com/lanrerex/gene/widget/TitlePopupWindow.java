/*
 * Popup window holding a list of PopupItem rows, shown near the right edge of the screen just
 * below an anchor view. Items are added or cleared at any time, and changes only mark the list
 * dirty. show rebuilds the adapter when dirty, then places the window. Clicks dismiss the popup
 * and go to the OnPopupItemClickListener through TitlePopupItemClickListener.
 */
package cn.com.lanrerex.gene.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.com.lanrerex.gene.util.DisplayUtils;

import com.lanrerex.kkol.R;

import java.util.ArrayList;

public class TitlePopupWindow extends PopupWindow {

    /**
     * Gap in pixels kept from the right screen edge when computing the x position in show.
     */
    protected final int xOffset = 10;

    private Rect anchorRect = new Rect();

    private final int[] location = new int[2];

    private int gravity = Gravity.NO_GRAVITY;

    private int screenWidth;
    ArrayList<PopupItem> items = new ArrayList<PopupItem>();
    OnPopupItemClickListener itemClickListener;
    private ListView listView;
    /**
     * True after items change and before the next show; it makes show install a fresh adapter.
     */
    private boolean dirty;
    Context context;

    public TitlePopupWindow(Context context, View contentView) {
        this(context, contentView, LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
    }

    public TitlePopupWindow(Context context, View contentView, int width,
                            int height) {
        super(contentView, width, height);
        this.context = context;

        setFocusable(true);
        setTouchable(true);

        setOutsideTouchable(true);

        screenWidth = DisplayUtils.getScreenWidth(this.context);
        setWidth(width);
        setHeight(height);

        // PopupWindow needs a background drawable to close on outside touches and the back key.
        setBackgroundDrawable(new BitmapDrawable());

        initList();
    }

    private void initList() {
        // The content view must contain a ListView with the id title_list; the constructor depends
        // on it.
        listView = (ListView) getContentView().findViewById(R.id.title_list);
        listView.setOnItemClickListener(new TitlePopupItemClickListener(this));
    }

    public void show(View parent) {

        // The anchor's on-screen rectangle is computed each time, so the popup follows the anchor
        // wherever it now is.
        parent.getLocationOnScreen(location);

        anchorRect.set(location[0], location[1], location[0]
                + parent.getWidth(), location[1] + parent.getHeight());

        if (dirty) {
            refreshAdapter();
        }

        // Example: with a 1080px screen and a 400px window, x = 1080 - 10 - 200 = 870 and y is 4px
        // below the anchor's bottom. With NO_GRAVITY these are measured from the top-left. With
        // WRAP_CONTENT, getWidth returns -2, so x becomes screen width - 9.
        showAtLocation(parent, gravity, DisplayUtils.getScreenWidth(context)
                - xOffset - getWidth() / 2, anchorRect.bottom + 4);
    }

    private void refreshAdapter() {
        dirty = false;
        // A new adapter is installed instead of notifying the old one; it reads the shared items
        // list.
        listView.setAdapter(new TitlePopupAdapter(this));
    }

    public void addItem(PopupItem item) {
        // Null items are ignored and do not mark the list dirty.
        if (item != null) {
            items.add(item);
            dirty = true;
        }
    }

    public void reset() {
        // Clearing an empty list leaves the dirty flag as it is.
        if (!items.isEmpty()) {
            items.clear();
            dirty = true;
        }
    }

    public PopupItem getItem(int position) {
        // Out-of-range positions give null instead of throwing.
        if (position < 0 || position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    public void setOnItemClickListener(OnPopupItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnPopupItemClickListener {
        void onItemClick(PopupItem item, int position);
    }
}
