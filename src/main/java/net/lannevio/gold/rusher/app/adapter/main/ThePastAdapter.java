/*
 * Turns a list of PastComment.PastBean records into rows of one list layout, reusing row views
 * through a ViewHolder kept in each view's tag. getView copies each bean's times, prices, signals,
 * point and red comment count into the holder's views, with a dash for some empty values.
 * setPastBeans swaps in a whole new list and asks the list to redraw.
 */
package net.lannevio.gold.rusher.app.adapter.main;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;

import net.lannevio.gold.rusher.app.R;
import net.lannevio.gold.rusher.app.util.CommonUtil;
import net.lannevio.gold.rusher.app.entity.PastComment;

public class ThePastAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Kept by reference and read on every getCount, getItem and getView call, so it must not be
     * null.
     */
    ArrayList<PastComment.PastBean> pastBeans;

    public ThePastAdapter(Context context, ArrayList<PastComment.PastBean> pastBeans) {
        this.mContext = context;
        this.pastBeans = pastBeans;
    }

    @Override
    public int getCount() {
        return pastBeans.size();
    }

    @Override
    public Object getItem(int i) {
        return pastBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A row is inflated only when the list offers no view to reuse. The holder goes into the
        // tag so that later reuse skips the id lookups.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.adapter_the_past, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }

        PastComment.PastBean pastBean = (PastComment.PastBean) getItem(i);
        // An empty or null PingcangTime, PingcangPrice or PingcangSignalStr shows as "-". The
        // Rushi values are set as they are.
        holder.tvStartTime.setText(TextUtils.isEmpty(pastBean.getPingcangTime())?"-":pastBean.getPingcangTime());
        holder.tvEndTime.setText(pastBean.getRushiTime());
        holder.tvJwone.setText(TextUtils.isEmpty(pastBean.getPingcangPrice())?"-":pastBean.getPingcangPrice());
        holder.tvJwtwo.setText(pastBean.getRushiPrice());
        if (pastBean.getPoint()!=null){
            // A point containing a minus sign anywhere, such as "-3.5", is drawn in the red color;
            // any other point is drawn in gwxhz.
            holder.tvDs.setTextColor(pastBean.getPoint().contains("-")?mContext.getResources().getColor(R.color.red):mContext.getResources().getColor(R.color.gwxhz));
        }
        holder.tvDs.setText(pastBean.getPoint());
        // Signal value 8 gives ivJdpc an empty drawable, which clears any icon left by a reused
        // row. Other values map to an icon through CommonUtil.getInfoIconRes.
        holder.ivJdpc.setImageDrawable(pastBean.getPingcangSignal() == 8 ? new BitmapDrawable() : ContextCompat.getDrawable(mContext, CommonUtil.getInfoIconRes(pastBean.getPingcangSignal())));
        // For ivPc, value 8 hides the view with INVISIBLE, which keeps its space in the layout,
        // instead of swapping the image.
        if (pastBean.getRushiSignal()!=8){
            holder.ivPc.setVisibility(View.VISIBLE);
            holder.ivPc.setBackgroundResource(CommonUtil.getInfoIconRes(pastBean.getRushiSignal()));
        }else {
            holder.ivPc.setVisibility(View.INVISIBLE);
        }

        holder.tvJdpc.setText(TextUtils.isEmpty(pastBean.getPingcangSignalStr())?"-":pastBean.getPingcangSignalStr());
        holder.tvPic.setText(pastBean.getRushiSignalStr());
        // A count of 0 hides the badge. Counts above 99 show as "99+", so 150 shows "99+" and 42
        // shows "42".
        holder.unread_msg_number.setVisibility(pastBean.getRedCommentCount()==0?View.GONE:View.VISIBLE);
        holder.unread_msg_number.setText(pastBean.getRedCommentCount()>99?"99+":pastBean.getRedCommentCount()+"");
        return view;
    }

    public void setPastBeans(ArrayList<PastComment.PastBean> pastBeans) {
        this.pastBeans = pastBeans;
        super.notifyDataSetChanged();
    }

    static class ViewHolder {
        @Bind(R.id.tv_start_time)
        TextView tvStartTime;
        @Bind(R.id.tv_end_time)
        TextView tvEndTime;
        @Bind(R.id.iv_jdpc)
        ImageView ivJdpc;
        @Bind(R.id.tv_jdpc)
        TextView tvJdpc;
        @Bind(R.id.iv_pc)
        ImageView ivPc;
        @Bind(R.id.tv_pic)
        TextView tvPic;
        @Bind(R.id.tv_jwone)
        TextView tvJwone;
        @Bind(R.id.tv_jwtwo)
        TextView tvJwtwo;
        @Bind(R.id.tv_ds)
        TextView tvDs;
        @Bind(R.id.unread_msg_number)
        TextView unread_msg_number;
        @Bind(R.id.rl_msg)
        RelativeLayout rlMsg;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
