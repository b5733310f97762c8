/*
 * Backs a list or grid widget with a list of Setting entries, each shown as an icon and a label
 * taken from resource ids. getView inflates a row only when no recycled view is offered. It keeps
 * the row's SettingHolder in the view's tag and reads it back on reuse, so the view lookups run
 * once per inflated row.
 */
package net.lannevio.gold.rusher.app.adapter.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;

import net.lannevio.gold.rusher.app.R;
import net.lannevio.gold.rusher.app.entity.Setting;

public class SettingAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<Setting> settings;
    public SettingAdapter(Context mContext, ArrayList<Setting> settings) {
        this.mContext = mContext;
        this.settings = settings;
    }

    @Override
    public int getCount() {
        // The settings list must be non-null; its size is the row count.
        return settings.size();
    }

    @Override
    public Object getItem(int position) {
        return settings.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an entry's id changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SettingHolder settingHolder;
        if (convertView == null) {
            // Passing the parent with false applies its layout params without attaching the row;
            // the widget attaches the row itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.gv_setting_item, parent, false);
            settingHolder = new SettingHolder(convertView);
            convertView.setTag(settingHolder);
        } else {
            settingHolder = (SettingHolder)convertView.getTag();
        }
        Setting setting = (Setting) getItem(position);
        // Both the image and the text are resource ids, resolved again on every bind.
        settingHolder.ivSetting.setBackgroundResource(setting.getImgId());
        settingHolder.tvSetting.setText(mContext.getText(setting.getTextId()));
        // Every row gets the same line background, whatever its position.
        settingHolder.llSetingItem.setBackgroundResource(R.drawable.setting_end_line);

        return convertView;
    }

    static class SettingHolder {
        @Bind(R.id.iv_setting)
        ImageView ivSetting;
        @Bind(R.id.tv_setting)
        TextView tvSetting;
        @Bind(R.id.ll_seting_item)
        LinearLayout llSetingItem;
        SettingHolder(View view) {
            // Fills the @Bind fields through the matching ViewBinder.
            ButterKnife.bind(this,view);
        }
    }
}
