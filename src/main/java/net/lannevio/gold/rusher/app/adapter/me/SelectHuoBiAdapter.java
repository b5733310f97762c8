/*
 * Shows a fixed array of names as a single-choice list, drawing a selected or unselected mark
 * beside each name. selectedFlags holds one flag per name and is rebuilt by resetSelection. It is
 * first built from the constructor's checkPosition and later through changeSelection, and getView
 * reads it for each row.
 */
package net.lannevio.gold.rusher.app.adapter.me;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import net.lannevio.gold.rusher.app.R;

public class SelectHuoBiAdapter extends BaseAdapter {


    private Context mContext;
    private String[] names;
    private boolean[] selectedFlags;
    public SelectHuoBiAdapter(Context context,String[] names,int checkPosition) {
        this.mContext = context;
        this.names = names;
        resetSelection(checkPosition);
    }

    /**
     * Builds a fresh array with only position set. A position outside 0 to names.length-1, such as
     * -1, leaves every row unselected.
     */
    public void resetSelection(int position){
        selectedFlags = new boolean[names.length];
        for(int index = 0 ; index < names.length ; index++){
            selectedFlags[index] = index == position ;
        }
    }

    @Override
    public int getCount() {
        return names.length;
    }

    @Override
    public Object getItem(int i) {
        return names[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.select_huobi_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }

        if (selectedFlags[i]){
            holder.ivSelect.setImageResource(R.drawable.selected);
        }else {
            holder.ivSelect.setImageResource(R.drawable.unselected);
        }
        holder.tvServiceName.setText(names[i]);
        return view;
    }

    /**
     * Asks the list to redraw, then marks only position as selected. getView reads whatever flag
     * array is current when it draws each row.
     */
    public void changeSelection(int position){
        super.notifyDataSetChanged();
        resetSelection(position);
    }

    static class ViewHolder {
        @Bind(R.id.iv_select)
        ImageView ivSelect;
        @Bind(R.id.tv_service_name)
        TextView tvServiceName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
