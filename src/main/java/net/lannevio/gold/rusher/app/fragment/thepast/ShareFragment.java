package net.lannevio.gold.rusher.app.fragment.thepast;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lannevio.gold.rusher.app.MyApplication;
import net.lannevio.gold.rusher.app.R;
import net.lannevio.gold.rusher.app.adapter.thepast.ShareAdapter;
import net.lannevio.gold.rusher.app.request.ShareListRequest;
import net.lannevio.gold.rusher.app.util.CommonUtil;
import net.lannevio.gold.rusher.app.util.UserPrefs;
import net.lannevio.gold.rusher.app.util.ToastUtil;
import net.lannevio.gold.rusher.app.util.Logger;
import net.lannevio.gold.rusher.app.entity.DataComment;
import net.lannevio.gold.rusher.app.fragment.BaseFragment;
import net.lannevio.gold.rusher.app.view.XListView;

/**
 * 分享列表fragment类
 *
 */
public class ShareFragment extends BaseFragment implements XListView.XListViewListener{


	/**
	 * Uses the same layout and list type as CommentFragment. marking 2 selects the share list.
	 */
	private int srcId;// 资讯ID
	private List<DataComment.Comment> comments = new ArrayList<DataComment.Comment>();

	@Bind(R.id.lv_comment)
    XListView lvComment;
	ShareAdapter shareAdapter;

	private boolean refreshing = false;

	private int page = 1;//定义列表页数
	private ShareHandler shareHandler;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fg_comment,null);
		ButterKnife.bind(this, view);

		return view;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Must exist before onRefresh below, which passes shareHandler to the request.
		shareHandler = new ShareHandler();
		lvComment.setPullLoadEnable(false);
        lvComment.setXListViewListener(this);

        Bundle bundle = getArguments();//获取bundle值
        // Arguments must be set before this runs. srcId falls back to 0 when the key is absent.
        srcId = bundle.getInt("srcId",0);

        // Through onRefresh, so a rebuilt view starts again from page 1 and the reply replaces the
        // list.
        onRefresh();
	}

	/**
	 * 适配分享适配器
	 */
	private void updateShareAdapter() {
		if (shareAdapter == null) {
			shareAdapter = new ShareAdapter(getContext(), comments);
			lvComment.setAdapter(shareAdapter);
		} else {
			shareAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 请求分享列表
	 */
	public void requestShares() {
		HashMap<String,String> params = new HashMap<>();
		params.put("dataid", Integer.toString(srcId));
		params.put("token",UserPrefs.getInstance().getToken());
		params.put("marking", "2");//标识符 0点赞列表 1评论列表 2分享列表
		params.put("page",Integer.toString(page));
		params.put("lang", MyApplication.getInstance().getLang());
		// maxNum is the page size. With 10, a 10-item reply enables load-more and a 7-item reply
		// disables it.
		params.put("maxNum",Integer.toString(CommonUtil.PAGE_SIZE));
		Logger.i("shareList",params.toString());

		ShareListRequest shareListRequest = new ShareListRequest(params,shareHandler);
		MyApplication.getInstance().threadPool.submit(shareListRequest);
	}

	/**
	 * 重新加载分享内容
	 */
	public void reloadShares() {
		page = 1;
		refreshing = true;
		requestShares();
	}

	/**
	 * Created on the main thread in onActivityCreated, so replies run there and may touch the list
	 * and views.
	 */
	class ShareHandler extends Handler{
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 18:// 请求成功
					DataComment data = (DataComment)msg.obj;
					// A network error resets the flag too, so a load-more after it appends.
					if (refreshing) {
						comments.clear();
			            refreshing = false;
					}
			        // lvComment is null after onDestroyView, and a late reply is then dropped. Without
			        // data (a refused request) nothing is added, but the indicators stop, the list is
			        // redrawn and a failed later page is asked for again next time.
			        if (data.getData()!=null&&lvComment!=null) {
						if (data.getData().size()>=CommonUtil.PAGE_SIZE){
							lvComment.setPullLoadEnable(true);
						}else {
							lvComment.setPullLoadEnable(false);
						}
						lvComment.stopRefresh();
		                lvComment.stopLoadMore();
						comments.addAll(data.getData());
		                updateShareAdapter();
					} else if (lvComment!=null) {
						if (page>1)
							page--;
						lvComment.stopRefresh();
						lvComment.stopLoadMore();
						updateShareAdapter();
					}
					break;
				case 404:// 网络错误
					refreshing = false;
					if (page>1)
						page--;
					if (lvComment!=null) {
						lvComment.stopRefresh();
						lvComment.stopLoadMore();
					}
					// A reply that comes after the screen has gone shows nothing.
					if (isAdded())
						ToastUtil.show(getActivity(), getString(R.string.net_error), Toast.LENGTH_SHORT);
					break;
			}
		}
		}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
		// A rebuilt view gets an adapter of its own.
		shareAdapter = null;
	}

	@Override
	public void onRefresh() {
		// Reset before the request, which reads page.
		page = 1;
		refreshing = true;
		requestShares();
	}

	@Override
	public void onLoadMore() {
		page++;
		requestShares();
	}
}
