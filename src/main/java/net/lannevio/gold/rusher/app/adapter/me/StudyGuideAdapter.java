/*
 * Shows a list of images, given as resource ids, in a RecyclerView and reports taps on them to an
 * optional listener. onCreateViewHolder inflates a row and registers the adapter itself as that
 * row's click handler. onBindViewHolder loads the bitmap for the position and stores the position
 * in the row's tag. onClick reads that tag back to tell the listener which item was tapped.
 */
package net.lannevio.gold.rusher.app.adapter.me;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.lannevio.gold.rusher.app.R;
import net.lannevio.gold.rusher.app.util.BitmapUtil;

public class StudyGuideAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private int[] imageIds;
    private Context mContext;
    private OnItemClickListener listener = null;

    public StudyGuideAdapter(Context context, int[]imageIds) {
        this.mContext = context;
        this.imageIds = imageIds;
    }

    @Override
    public int getItemCount() {
        // A null array counts as an empty list, so the RecyclerView shows no rows.
        return imageIds == null ? 0 : imageIds.length;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // The tag holds the Integer stored by bindViewHolder for the row's current position,
            // unboxed here.
            listener.onItemClick(v, (int) v.getTag());
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,int position) {
        this.bindViewHolder((ContentViewHolder) holder, position);
    }

    public ContentViewHolder createContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.mContext).inflate(R.layout.item_studdy_guide, parent, false);
        // The adapter is the one click handler for every row; rows are told apart only by their
        // tag.
        view.setOnClickListener(this);
        return new ContentViewHolder(view);

    }

    public void bindViewHolder(ContentViewHolder holder, int position) {
        holder.contentImage.setImageBitmap(BitmapUtil.readBitmap(this.mContext,imageIds[position]));
        // Recycled rows are rebound, so the tag is overwritten and a click always reports the
        // row's latest position.
        holder.itemView.setTag(position);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,  int viewType)   {
        return this.createContentViewHolder(parent, viewType);

    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    public interface OnItemClickListener{
        void onItemClick(View v,int position);
    }
}
