/*
 * Lists VIP service offers as a single-choice list; each row shows the service name, a styled
 * price and a selection mark. The constructor marks the first offer as selected. changeSelection
 * rebuilds the flag array for a new position and asks the list to redraw. getView builds the price
 * as a SpannableString, with the current price in red and any earlier price struck through.
 */
package net.lannevio.gold.rusher.app.adapter.me;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.List;

import net.lannevio.gold.rusher.app.R;
import net.lannevio.gold.rusher.app.entity.BuyVip;

public class SelectServiceAdapter extends BaseAdapter {

    private boolean[] selectedFlags;
    private Context mContext;
    List<BuyVip.DataBean.VipServiceBean> vipServices;

    public SelectServiceAdapter(Context context, List<BuyVip.DataBean.VipServiceBean> vipServices) {
        this.mContext = context;
        this.vipServices = vipServices;

        resetSelection(0);
    }

    public void resetSelection(int position) {
        // The flag array is sized from the list at this moment, and getView indexes it by row, so
        // the list must not grow after the last call here. A position outside the list, such as
        // -1, leaves no row selected.
        selectedFlags = new boolean[vipServices.size()];
        for (int index = 0; index < vipServices.size(); index++) {
            selectedFlags[index] = index == position;
        }
    }

    @Override
    public int getCount() {
        return vipServices.size();
    }

    @Override
    public Object getItem(int i) {
        return vipServices.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.select_service_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        BuyVip.DataBean.VipServiceBean service = (BuyVip.DataBean.VipServiceBean) getItem(i);

        SpannableString spannableString = null;
        // Example: currency "$", current price "9" and earlier price "19" give "$9 (19)". The
        // strikethrough runs from index 4, the length of "$9 (", to index 6, just before ")", so
        // it covers "19". With no earlier price the text is only "$9".
        if (TextUtils.isEmpty(service.getBeforePrice())) {
            spannableString = new SpannableString(service.getCurrency() + service.getTodayPrice());
        } else {
            spannableString = new SpannableString(service.getCurrency() + service.getTodayPrice() + " (" + service.getBeforePrice() + ")");
            spannableString.setSpan(new StrikethroughSpan(), (service.getCurrency() + service.getTodayPrice() + " (").length(), spannableString.length() - ")".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // In both cases the red span runs from the currency's length to the end of currency plus
        // price, which is 1 to 2 in the example. So only "9" is red and "$" keeps the default
        // color.
        spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.red)), service.getCurrency().length(), (service.getCurrency() + service.getTodayPrice()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        holder.tvServiceName.setText(service.getServiceName());
        holder.tvServiceMoney.setText(spannableString);
        if (selectedFlags[i]) {
            holder.ivSelect.setImageResource(R.drawable.selected);
        } else {
            holder.ivSelect.setImageResource(R.drawable.unselected);
        }
        return view;
    }

    public void changeSelection(int position) {
        super.notifyDataSetChanged();
        resetSelection(position);
    }

    static class ViewHolder {
        @Bind(R.id.tv_service_name)
        TextView tvServiceName;
        @Bind(R.id.tv_service_money)
        TextView tvServiceMoney;
        @Bind(R.id.iv_select)
        ImageView ivSelect;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
