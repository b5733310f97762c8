/*
 * Presents DataComment.Comment entries as share rows with the user's avatar, name, time and
 * content. getView follows the holder pattern: a new row is inflated and tagged with its
 * ViewHolder only when convertView is null, and otherwise the tag is read back. In both cases all
 * four views are then refreshed from the comment at the given position.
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

public class ShareAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The list belongs to the caller and is not copied; it must be non-null for getCount and
     * getItem to work.
     */
    List<DataComment.Comment> comments;

    public ShareAdapter(Context mContext, List<DataComment.Comment> comments) {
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
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.share_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Casting is safe because getItem hands back the element stored in comments.
        DataComment.Comment comment = (DataComment.Comment) getItem(position);
        holder.tv_time.setText(comment.getRegTime());
        // The avatar image arrives asynchronously through Glide; because Glide tracks the target
        // view, rebinding a recycled row replaces any load still pending for it.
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
