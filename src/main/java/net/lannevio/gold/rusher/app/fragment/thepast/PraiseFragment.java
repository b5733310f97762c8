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
import net.lannevio.gold.rusher.app.adapter.thepast.PraiseAdapter;
import net.lannevio.gold.rusher.app.request.PraiseRequest;
import net.lannevio.gold.rusher.app.util.CommonUtil;
import net.lannevio.gold.rusher.app.util.UserPrefs;
import net.lannevio.gold.rusher.app.util.ToastUtil;
import net.lannevio.gold.rusher.app.util.Logger;
import net.lannevio.gold.rusher.app.entity.DataComment;
import net.lannevio.gold.rusher.app.fragment.BaseFragment;
import net.lannevio.gold.rusher.app.view.XListView;

/**
 * 点赞列表fragment类
 *
 */
public class PraiseFragment extends BaseFragment implements XListView.XListViewListener {

	private int srcId;// 资讯ID
	/**
	 * Uses the same layout and list type as CommentFragment. marking 0 selects the praise list.
	 */
	private List<DataComment.Comment> comments = new ArrayList<DataComment.Comment>();

	@Bind(R.id.lv_comment)
    XListView lvComment;
	PraiseAdapter praiseAdapter;

	private boolean refreshing = false;
	private int page = 1;// 定义列表页数

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fg_comment, null);
		ButterKnife.bind(this,view);
		return view;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Load-more stays off until a reply returns a full page.
		lvComment.setPullLoadEnable(false);
        lvComment.setXListViewListener(this);

        Bundle bundle = getArguments();//获取bundle值
        srcId = bundle.getInt("srcId",0);

        // Through onRefresh, so a rebuilt view starts again from page 1.
        onRefresh();
	}

	/**
	 * 适配点赞适配器
	 */
	private void updatePraiseAdapter() {
		if (praiseAdapter == null) {
			// Built once per view over comments. Later pages are added to the same list and the
			// adapter is only notified.
			praiseAdapter = new PraiseAdapter(getContext(), comments);
			lvComment.setAdapter(praiseAdapter);
		} else {
			praiseAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 请求点赞列表
	 */
	public void requestPraises() {
		HashMap<String,String> params = new HashMap<>();
		params.put("dataid",Integer.toString(srcId));
		params.put("token", UserPrefs.getInstance().getToken());
		params.put("marking", "0");//标识符 0点赞列表 1评论列表 2分享列表
		params.put("page",Integer.toString(page));
		params.put("lang", MyApplication.getInstance().getLang());
		// maxNum is the page size. The handler compares each reply's size against the same
		// constant.
		params.put("maxNum",Integer.toString(CommonUtil.PAGE_SIZE));
		Logger.i("comment",params.toString());

		PraiseRequest praiseRequest = new PraiseRequest(params,mHandler);
		MyApplication.getInstance().threadPool.submit(praiseRequest);
	}

	/**
	 * 重新加载点赞内容
	 */
	public void reloadPraises() {
		// Back to page 1, so the handler replaces the list.
		page = 1;
		refreshing = true;
		requestPraises();
	}

	/**
	 * Built during field initialisation, so it uses the looper of the thread that creates the
	 * fragment.
	 */
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
				case 18:// 请求成功
					DataComment dataPraise = (DataComment)msg.obj;
					// Any page-1 reply replaces the list, whether it came from onRefresh or from
					// the first load.
					if(page==1){
						comments.clear();
						refreshing = false;
					}
	                // With a destroyed view the reply is dropped. Without data (a refused request)
	                // nothing is added, but the indicators stop, the list is redrawn and a failed
	                // later page is asked for again next time.
	                if (dataPraise.getData()!=null&&lvComment!=null) {
						if (dataPraise.getData().size()>=CommonUtil.PAGE_SIZE){
							lvComment.setPullLoadEnable(true);
						}else {
							lvComment.setPullLoadEnable(false);
						}
						lvComment.stopRefresh();
		                lvComment.stopLoadMore();
						comments.addAll(dataPraise.getData());
		                updatePraiseAdapter();
					} else if (lvComment!=null) {
						if (page>1)
							page--;
						lvComment.stopRefresh();
						lvComment.stopLoadMore();
						updatePraiseAdapter();
					}
					break;
				case 404:// 网络错误
					if (page>1)
						page--;
					// A reply that comes after the screen has gone shows nothing.
					if (isAdded())
						ToastUtil.show(getActivity(), getString(R.string.net_error), Toast.LENGTH_SHORT);
					if (lvComment!=null) {
						lvComment.stopRefresh();
						lvComment.stopLoadMore();
					}
					break;
			}
		}
	};

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
		// A rebuilt view gets an adapter of its own.
		praiseAdapter = null;
	}

	@Override
	public void onRefresh() {
		page = 1;
		refreshing = true;
		requestPraises();
	}

	@Override
	public void onLoadMore() {
		page++;
		requestPraises();
	}
}
