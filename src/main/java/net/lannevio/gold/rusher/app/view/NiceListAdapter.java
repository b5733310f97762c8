package net.lannevio.gold.rusher.app.view;

import android.content.Context;

import java.util.List;

/**
 * NiceSpinner rows taken from a list; each row shows the item's toString().
 */
public class NiceListAdapter<T> extends NiceSpinnerAdapter {

    private List<T> items;

    public NiceListAdapter(Context context, List<T> items, int textColor, int backgroundRes, int gravity) {
        super(context, textColor, backgroundRes, gravity);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public T getItemAt(int position) {
        return items.get(position);
    }
}
