/*
 * Wraps one RecyclerView row and looks up its iv_content image once, at construction, so later
 * binding reuses that ImageView.
 */
package net.lannevio.gold.rusher.app.adapter.me;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import net.lannevio.gold.rusher.app.R;

public class ContentViewHolder extends RecyclerView.ViewHolder {
   public final ImageView contentImage;


    public ContentViewHolder(View itemView) {
        super(itemView);

        contentImage = itemView.findViewById(R.id.iv_content);
    }
}
