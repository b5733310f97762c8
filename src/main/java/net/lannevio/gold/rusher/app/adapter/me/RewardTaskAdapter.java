/*
 * Lists reward task entries in one row layout, each showing an image, a title and details text.
 * getView reuses rows through a ViewHolder kept in the view's tag. It sets both texts directly and
 * hands getTaskImg's value to Glide for the image.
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

import com.bumptech.glide.Glide;

import java.util.List;

import net.lannevio.gold.rusher.app.R;
import net.lannevio.gold.rusher.app.entity.Task;

public class RewardTaskAdapter extends BaseAdapter {
    private Context mContext;
    List<Task.DataBean.RewardModelListBean> rewardTasks;

    public RewardTaskAdapter(Context context,List<Task.DataBean.RewardModelListBean> rewardTasks) {
        this.mContext = context;
        this.rewardTasks = rewardTasks;
    }

    @Override
    public int getCount() {
        return rewardTasks.size();
    }

    @Override
    public Object getItem(int i) {
        return rewardTasks.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            // Inflating with a null parent drops the layout_ attributes of the row's root element,
            // so the list applies its own default row size.
            view = LayoutInflater.from(mContext).inflate(R.layout.reward_task_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }

        Task.DataBean.RewardModelListBean rewardTask = (Task.DataBean.RewardModelListBean) getItem(i);
        holder.tvTaskTitle.setText(rewardTask.getTaskTitle());
        holder.tvTaskContent.setText(rewardTask.getTaskDetails());
        // Glide loads the image asynchronously. Loading into the same ImageView of a reused row
        // replaces the request left from the row it showed before.
        Glide.with(mContext).load(rewardTask.getTaskImg()).into(holder.ivImg);
        return view;
    }

    static class ViewHolder {
        @Bind(R.id.iv_img)
        ImageView ivImg;
        @Bind(R.id.tv_task_title)
        TextView tvTaskTitle;
        @Bind(R.id.tv_task_content)
        TextView tvTaskContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
