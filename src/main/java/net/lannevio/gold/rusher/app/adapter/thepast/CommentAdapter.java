/*
 * Shows a list of DataComment.Comment entries as rows with the poster's avatar, name, time and
 * comment text. getView reuses a recycled row when one is offered, keeping its ViewHolder in the
 * view tag so the four view lookups happen once per inflated row. It then fills every field from
 * the comment at that position.
 */
package net.lannevio.gold.rusher.app.adapter.thepast;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import net.lannevio.gold.rusher.app.R;
import net.lannevio.gold.rusher.app.entity.DataComment;

public class CommentAdapter extends BaseAdapter {
    /**
     * The adapter keeps the caller's list, not a copy; it must be non-null because getCount reads
     * its size directly.
     */
    List<DataComment.Comment> comments;
    private Context mContext;

    public CommentAdapter(Context mContext, List<DataComment.Comment> comments) {
        this.mContext = mContext;
        this.comments = comments;
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row positions serve as ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.comment_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DataComment.Comment comment = (DataComment.Comment) getItem(position);
        // All four fields are written on each bind, so a recycled row keeps nothing from the
        // comment it showed before.
        holder.tv_time.setText(comment.getRegTime());
        holder.tvCommentContent.setText(comment.getContent());
        // Glide loads the avatar from the comment's image value asynchronously and ties the
        // request to the target view. A reused row's older load is therefore replaced by this one.
        Glide.with(mContext).load(comment.getUserImg()).into(holder.ivImgUser);
        holder.tvName.setText(comment.getUserName());
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.iv_img_user)
        CircleImageView ivImgUser;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_time)
        TextView tv_time;
        @Bind(R.id.tv_comment_content)
        TextView tvCommentContent;

        ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}
