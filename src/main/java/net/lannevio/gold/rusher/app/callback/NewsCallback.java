/*
 * Listener handed the DataBean part of a parsed LatestNewsBean.
 */
package net.lannevio.gold.rusher.app.callback;

import net.lannevio.gold.rusher.app.entity.LatestNewsBean;

public interface NewsCallback {
    public void onNews(LatestNewsBean.DataBean dataFromJson);
}
