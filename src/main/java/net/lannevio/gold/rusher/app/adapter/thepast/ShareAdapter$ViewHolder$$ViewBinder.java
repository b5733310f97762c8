/*
 * Attaches the avatar, name, time and content views of a ShareAdapter.ViewHolder to a share row
 * and detaches them again. bind resolves each id in the source with findRequiredView, which fails
 * with the quoted description when the layout lacks it. It then casts each view to the field's
 * declared type. unbind clears all four fields so no view outlives its row through the holder.
 */
package net.lannevio.gold.rusher.app.adapter.thepast;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

import net.lannevio.gold.rusher.app.R;

public class ShareAdapter$ViewHolder$$ViewBinder<T extends ShareAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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

    @Override public void unbind(T target) {
        target.ivImgUser = null;
        target.tvName = null;
        target.tv_time = null;
        target.tvCommentContent = null;
    }
}
