/*
 * Loads and shows a paged list of comments for the item whose id comes in the "srcId" argument.
 * onActivityCreated creates the handler, wires the pull list and calls onRefresh. onRefresh and
 * onLoadMore set page and refreshing, then requestComments submits a CommentListTask carrying
 * commentHandler to the application's thread pool. The reply comes back through CommentHandler,
 * which replaces or extends the comments list, adjusts page and the load-more switch, and updates
 * the adapter. The handler must exist before the first request, and lvComment is null after
 * onDestroyView, so the handler checks it before each use of the view.
 */
package net.lannevio.gold.rusher.app.fragment.thepast;

import android.app.Activity;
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

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lannevio.gold.rusher.app.MyApplication;
import net.lannevio.gold.rusher.app.R;
import net.lannevio.gold.rusher.app.adapter.thepast.CommentAdapter;
import net.lannevio.gold.rusher.app.request.CommentListTask;
import net.lannevio.gold.rusher.app.util.CommonUtil;
import net.lannevio.gold.rusher.app.util.UserPrefs;
import net.lannevio.gold.rusher.app.util.ToastUtil;
import net.lannevio.gold.rusher.app.util.Logger;
import net.lannevio.gold.rusher.app.entity.DataComment;
import net.lannevio.gold.rusher.app.fragment.BaseFragment;
import net.lannevio.gold.rusher.app.view.XListView;

/**
 * 评论列表fragment类
 *
 */
public class CommentFragment extends BaseFragment implements XListView.XListViewListener {

	private int srcId;// 资讯ID
	/**
	 * Shared with the adapter, which is built over this same list; the handler clears it on a
	 * successful reply after a refresh and appends each page's items.
	 */
	private List<DataComment.Comment> comments = new ArrayList<DataComment.Comment>();
	@Bind(R.id.lv_comment)
	XListView lvComment;
	CommentAdapter commentAdapter;
	/**
	 * Set by onRefresh and reloadComments so the next successful reply replaces the list instead
	 * of appending to it; each handled reply sets it back to false.
	 */
	private boolean refreshing = false;
	private CommentHandler commentHandler;
	/**
	 * Page number sent to the server, starting at 1; onLoadMore advances it and a failed reply
	 * steps it back, never below 1.
	 */
	private int page = 1;// 定义评论页数

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fg_comment, null);
		ButterKnife.bind(this, view);

		return view;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// 初始化hander
		commentHandler = new CommentHandler(getActivity());
		lvComment.setPullLoadEnable(false);
		lvComment.setXListViewListener(this);

		Bundle bundle = getArguments();// 获取bundle值
		// Arguments must be set, since getArguments() is dereferenced directly; a missing key
		// gives srcId 0.
		srcId = bundle.getInt("srcId", 0);
		onRefresh();
	}

	/**
	 * 适配评论适配器
	 */
	private void updateCommentAdapter() {
		// The adapter is built once per view over the comments field. Later pages go into that
		// same list, so only a notify is needed.
		if (commentAdapter == null) {
			commentAdapter = new CommentAdapter(getContext(), comments);
			lvComment.setAdapter(commentAdapter);
		} else {
			commentAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 请求获取评论列表
	 */
	public void requestComments() {
		HashMap<String, String> params = new HashMap<>();
		params.put("dataid", Integer.toString(srcId));
		params.put("token", UserPrefs.getInstance().getToken());
		params.put("marking", "1");// 标识符 0点赞列表 1评论列表 2分享列表
		params.put("page", Integer.toString(page));
		params.put("lang", MyApplication.getInstance().getLang());
		params.put("maxNum", Integer.toString(CommonUtil.PAGE_SIZE));
		Logger.i("comment", params.toString());
		//使用多线程请求服务器走数据
		MyApplication.getInstance().threadPool.submit(new CommentListTask(params, commentHandler));
	}

	/**
	 * 重新加载评论内容
	 */
	public void reloadComments() {
		// Back to page 1, so the reply replaces the list.
		page = 1;
		refreshing = true;
		requestComments();
	}

	/**
	 * 处理评论列表请求结果
	 */
	class CommentHandler extends Handler {
		private final WeakReference<Activity> activityRef;

		public CommentHandler(Activity activity) {
			activityRef = new WeakReference<Activity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			final Activity activity = activityRef.get();
			// Only codes 18 and 404 are handled; any other message is ignored.
			switch (msg.what) {
			case 18:// 请求成功
				DataComment data = (DataComment) msg.obj;
				if (data.getStatusCode() == CommonUtil.CODE_SUCCESS) {
					// A failure resets refreshing too, so a load-more after it appends.
					if (refreshing) {
						comments.clear();
						refreshing = false;
					}
					if (data.getData() != null && lvComment != null) {
						// A full page means more may follow: a reply holding at least PAGE_SIZE
						// items turns load-more on, and a shorter one marks the end of the list.
						if (data.getData().size() >= CommonUtil.PAGE_SIZE) {
							lvComment.setPullLoadEnable(true);
						} else {
							lvComment.setPullLoadEnable(false);
						}
						// Both indicators are stopped because the handler does not record whether
						// a refresh or a load-more started the request.
						lvComment.stopRefresh();
						lvComment.stopLoadMore();
						comments.addAll(data.getData());
						updateCommentAdapter();
					} else if (data.getData() == null) {
						if (lvComment != null) {
							lvComment.stopRefresh();
							lvComment.stopLoadMore();
							updateCommentAdapter();
						}
					}

				} else {
					refreshing = false;
					// A failed later page is asked for again next time.
					if (page > 1)
						page--;
					if (lvComment != null) {
						lvComment.stopRefresh();
						lvComment.stopLoadMore();
					}
					Toast.makeText(activity, data.getMessage(),
							Toast.LENGTH_SHORT).show();
				}
				break;
			case 404:// 网络错误
				refreshing = false;
				if (page > 1)
					page--;
				// A reply that comes after the screen has gone shows nothing.
				if (isAdded())
					ToastUtil.show(activity, getString(R.string.net_error), Toast.LENGTH_SHORT);
				if (lvComment != null) {
					lvComment.stopRefresh();
					lvComment.stopLoadMore();
				}
				break;
			}
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Unbinding sets lvComment to null, which the handler checks before touching the view.
		ButterKnife.unbind(this);
		// A rebuilt view gets an adapter of its own.
		commentAdapter = null;
	}

	@Override
	public void onRefresh() {
		page = 1;
		refreshing = true;
		requestComments();
	}

	@Override
	public void onLoadMore() {
		// Advanced before the request; if it fails the handler steps back, so a failure while
		// asking for page 3 leaves page 2 and the next load-more asks for page 3 again.
		page++;
		requestComments();
	}
}
