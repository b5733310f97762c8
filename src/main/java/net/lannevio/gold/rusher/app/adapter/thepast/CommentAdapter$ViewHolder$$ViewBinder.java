/*
 * Links the avatar, name, time and content views of a CommentAdapter.ViewHolder to a comment row.
 * bind finds each of the four ids through ButterKnife's Finder, failing with the quoted field
 * description if one is missing. It casts each view to the field's type: CircleImageView for the
 * avatar, TextView otherwise. unbind nulls all four fields so the holder drops its view
 * references.
 */
package net.lannevio.gold.rusher.app.adapter.thepast;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

import net.lannevio.gold.rusher.app.R;

public class CommentAdapter$ViewHolder$$ViewBinder<T extends CommentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_img_user, "field 'ivImgUser'");
        target.ivImgUser = finder.castView(view, R.id.iv_img_user, "field 'ivImgUser'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
        target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
        view = finder.findRequiredView(source, R.id.tv_comment_content, "field 'tvCommentContent'");
        target.tvCommentContent = finder.castView(view, R.id.tv_comment_content, "field 'tvCommentContent'");
    }

    @Override
    public void unbind(T target) {
        target.ivImgUser = null;
        target.tvName = null;
        target.tv_time = null;
        target.tvCommentContent = null;
    }
}
