/*
 * Renders DataComment.Comment entries as praise rows, each showing an avatar, user name, time and
 * content. getView inflates a row only when the widget offers no recycled view. The ViewHolder is
 * stored in the view's tag and read back on reuse, so the ButterKnife lookups run once per row
 * view, while the data is written fresh on every call.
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

public class PraiseAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Holds the caller's list directly; a null list makes getCount and getItem throw.
     */
    List<DataComment.Comment> comments;

    public PraiseAdapter(Context mContext, List<DataComment.Comment> comments){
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
        // The position itself is the item id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.praise_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // getItem returns the list element, so the cast always matches the list's element type.
        DataComment.Comment comment = (DataComment.Comment) getItem(position);
        holder.tv_time.setText(comment.getRegTime());
        // Glide fetches the user image in the background and binds it to this image view; a later
        // request on the same recycled view supersedes the earlier one.
        Glide.with(mContext).load(comment.getUserImg()).into(holder.ivImgUser);
        holder.tvName.setText(comment.getUserName());
        holder.tvCommentContent.setText(comment.getContent());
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
