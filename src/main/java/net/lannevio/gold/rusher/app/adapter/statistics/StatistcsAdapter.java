/*
 * Lists key/value counts from a performance result, one row per CountModelBean, with the key as
 * the name and the value as the text. setData can replace the list and refreshes the widget.
 * getView recycles rows through a ViewHolder held in the view's tag, and colors each value by its
 * row position and its sign.
 */
package net.lannevio.gold.rusher.app.adapter.statistics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.List;

import net.lannevio.gold.rusher.app.R;
import net.lannevio.gold.rusher.app.entity.Performance;

public class StatistcsAdapter extends BaseAdapter {
    private Context mContext;
    private List<Performance.DataBean.CountModelBean> mData;

    public StatistcsAdapter(Context context, List<Performance.DataBean.CountModelBean> data) {
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public int getCount() {
        // A null list, whether before any data arrives or after setData(null), shows as an empty
        // list.
        if (mData == null)
            return 0;
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_statistcs, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Performance.DataBean.CountModelBean bean = mData.get(position);
        // Rows 0 and 1 are always black. From row 2 on, a value containing a minus sign is red and
        // any other value uses gwxhz. For example, "-3.5" at position 4 is red, "12" at position 4
        // is gwxhz, and "-3.5" at position 1 is black. A null value leaves the text color that the
        // recycled view already had.
        if (bean.getCountValue() != null) {
            if (position > 1) {
                viewHolder.tvDspoint.setTextColor(bean.getCountValue().contains("-") ? mContext.getResources().getColor(R.color.red) : mContext.getResources().getColor(R.color.gwxhz));
            } else {
                viewHolder.tvDspoint.setTextColor(mContext.getResources().getColor(R.color.black));
            }
        }
        // Name and value are set on every bind, so a reused row shows nothing of its previous
        // entry.
        viewHolder.tvDsname.setText(bean.getCountKey());
        viewHolder.tvDspoint.setText(bean.getCountValue());
        return convertView;
    }

    public void setData(List<Performance.DataBean.CountModelBean> data) {
        // The adapter keeps the caller's list rather than a copy. notifyDataSetChanged makes the
        // widget ask getCount and getView again.
        mData = data;
        notifyDataSetChanged();
    }

    static class ViewHolder {
        @Bind(R.id.tv_dsname)
        TextView tvDsname;
        @Bind(R.id.tv_dspoint)
        TextView tvDspoint;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
