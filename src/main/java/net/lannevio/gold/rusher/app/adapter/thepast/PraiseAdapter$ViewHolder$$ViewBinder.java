/*
 * Connects the four views of a PraiseAdapter.ViewHolder (avatar, name, time and content) to a
 * praise row. Each id must be present in the source view, or findRequiredView fails naming the
 * quoted field. Each found view is cast to its field's type, CircleImageView or TextView. unbind
 * resets the same four fields to null, releasing the row's views.
 */
package net.lannevio.gold.rusher.app.adapter.thepast;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

import net.lannevio.gold.rusher.app.R;

public class PraiseAdapter$ViewHolder$$ViewBinder<T extends PraiseAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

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
