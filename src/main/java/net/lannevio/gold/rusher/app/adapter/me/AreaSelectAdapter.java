/*
 * Shows AreaCodeEntity items in two row layouts, chosen by the entity's type. Type 0 uses the
 * label layout and shows the area name; type 1 uses the name layout and shows the name with its
 * code. The constructor registers the type delegate and both layouts before any row is bound.
 * convert passes each row to bindItem, which switches on the holder's view type.
 */
package net.lannevio.gold.rusher.app.adapter.me;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;

import java.util.List;

import net.lannevio.gold.rusher.app.R;
import net.lannevio.gold.rusher.app.entity.AreaCodeEntity;

public class AreaSelectAdapter extends BaseQuickAdapter<AreaCodeEntity, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder baseViewHolder, AreaCodeEntity entity) {
            this.bindItem(baseViewHolder,entity);
    }

    public AreaSelectAdapter(@Nullable List<AreaCodeEntity> data) {
        super(data);

        this.setMultiTypeDelegate(new MultiTypeDelegate<AreaCodeEntity>() {
            @Override
            protected int getItemType(AreaCodeEntity entity) {
                return getEntityType(entity);
            }

            protected int getEntityType(AreaCodeEntity entity) {
                return entity.getType();
            }
        });

        this.getMultiTypeDelegate()
                .registerItemType(0, R.layout.item_area_label)
                .registerItemType(1, R.layout.item_arae_name);
    }


    protected void bindItem(BaseViewHolder baseViewHolder, AreaCodeEntity entity) {
        switch (baseViewHolder.getItemViewType()){
            case 0:
                baseViewHolder.setText(R.id.tv_area_label,entity.getAreaName());
                break;
            case 1:
                // Example: area name Foo with code 44 gives "Foo   +44". A view type other than 0
                // or 1 matches no case here, so nothing is set.
                baseViewHolder.setText(R.id.tv_area_info,entity.getAreaName()+"   +"+entity.getAreaCode());
                break;
        }
    }
}
