/*
 * Looks up every view the account fragment's layout must contain, stores each in the matching
 * field of the target, and gives thirteen of them a click listener that forwards to the target's
 * single onViewClicked(View). bind runs once the layout is inflated and must find every id in the
 * source. unbind clears the same twenty-five fields. MeAccount.onCreateView reaches bind through
 * ButterKnife.bind, and MeAccount.onDestroyView reaches unbind, so the fields are usable only
 * between those two calls.
 */
package net.lannevio.gold.rusher.app.fragment.main;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.lannevio.gold.rusher.app.R;

/**
 * The generic bound lets the binder serve MeAccount or any subclass. The fields it writes have no
 * access modifier in MeAccount, so the binder has to sit in the same package.
 */
public class MeAccount$$ViewBinder<T extends MeAccount> implements ButterKnife.ViewBinder<T> {
	/**
	 * Each step looks up a view by id, then casts it to the field's declared type. The string
	 * argument only describes the field in the error raised when the view is missing or has the
	 * wrong type. A layout lacking one of these ids makes the whole bind fail at that step, and
	 * later fields are left unset.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// One local is reused for every lookup, since each view is needed only long enough to cast
		// it and, for clickable ones, to attach a listener.
		View view;
		view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
		target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
		view = finder.findRequiredView(source, R.id.tv_tmm, "field 'tvTmm'");
		target.tvTmm = finder.castView(view, R.id.tv_tmm, "field 'tvTmm'");
		view = finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'");
		target.etPwd = finder.castView(view, R.id.et_pwd, "field 'etPwd'");
		// The description names both the field and the method because this view also gets a click
		// listener below.
		view = finder.findRequiredView(source, R.id.cb_xs, "field 'cbXs' and method 'onViewClicked'");
		target.cbXs = finder.castView(view, R.id.cb_xs, "field 'cbXs'");
		// The debouncing listener drops a click that arrives before the main thread has re-enabled
		// clicks after the previous one, so a quick double tap reaches onViewClicked once. All
		// these listeners call the same method, which tells views apart by v.getId().
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
		target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = finder.findRequiredView(source, R.id.btn_fg_pwd, "field 'btnFgPwd' and method 'onViewClicked'");
		target.btnFgPwd = finder.castView(view, R.id.btn_fg_pwd, "field 'btnFgPwd'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = finder.findRequiredView(source, R.id.iv_wechat, "field 'ivWechat' and method 'onViewClicked'");
		target.ivWechat = finder.castView(view, R.id.iv_wechat, "field 'ivWechat'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = finder.findRequiredView(source, R.id.iv_qq, "field 'ivQq' and method 'onViewClicked'");
		target.ivQq = finder.castView(view, R.id.iv_qq, "field 'ivQq'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = finder.findRequiredView(source, R.id.iv_facebook, "field 'ivFacebook' and method 'onViewClicked'");
		target.ivFacebook = finder.castView(view, R.id.iv_facebook, "field 'ivFacebook'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = finder.findRequiredView(source, R.id.iv_sina, "field 'ivSina' and method 'onViewClicked'");
		target.ivSina = finder.castView(view, R.id.iv_sina, "field 'ivSina'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = finder.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onViewClicked'");
		target.btnRegister = finder.castView(view, R.id.btn_register, "field 'btnRegister'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		// The views from here through mTvLastBuy are display-only and get no listener; the
		// fragment fills them when it draws the logged-in state.
		view = finder.findRequiredView(source, R.id.iv_img_title, "field 'ivImgTitle'");
		target.ivImgTitle = finder.castView(view, R.id.iv_img_title, "field 'ivImgTitle'");
		view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
		target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
		view = finder.findRequiredView(source, R.id.iv_vip, "field 'ivVip'");
		target.ivVip = finder.castView(view, R.id.iv_vip, "field 'ivVip'");
		view = finder.findRequiredView(source, R.id.tv_yxsj, "field 'tvYxsj'");
		target.tvYxsj = finder.castView(view, R.id.tv_yxsj, "field 'tvYxsj'");
		view = finder.findRequiredView(source, R.id.tv_last_buy, "field 'mTvLastBuy'");
		target.mTvLastBuy = finder.castView(view, R.id.tv_last_buy, "field 'mTvLastBuy'");
		view = finder.findRequiredView(source, R.id.llt_remand_pwd, "field 'mLltRemandPwd' and method 'onViewClicked'");
		target.mLltRemandPwd = finder.castView(view, R.id.llt_remand_pwd, "field 'mLltRemandPwd'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = finder.findRequiredView(source, R.id.llt_task, "field 'mLltTask' and method 'onViewClicked'");
		target.mLltTask = finder.castView(view, R.id.llt_task, "field 'mLltTask'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = finder.findRequiredView(source, R.id.llt_buy_vip, "field 'mLltBugVip' and method 'onViewClicked'");
		target.mLltBugVip = finder.castView(view, R.id.llt_buy_vip, "field 'mLltBugVip'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		// llFw is bound but receives no click listener.
		view = finder.findRequiredView(source, R.id.ll_fw, "field 'llFw'");
		target.llFw = finder.castView(view, R.id.ll_fw, "field 'llFw'");
		view = finder.findRequiredView(source, R.id.btn_edit_user, "field 'btnEditUser' and method 'onViewClicked'");
		target.btnEditUser = finder.castView(view, R.id.btn_edit_user, "field 'btnEditUser'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = finder.findRequiredView(source, R.id.btn_unlogin, "field 'btnUnlogin' and method 'onViewClicked'");
		target.btnUnlogin = finder.castView(view, R.id.btn_unlogin, "field 'btnUnlogin'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		// The three containers for the logged-out form, the logged-in profile and the expiry row
		// are bound without listeners; the fragment only toggles their visibility.
		view = finder.findRequiredView(source, R.id.ll_un_login, "field 'll_un_login'");
		target.ll_un_login = finder.castView(view, R.id.ll_un_login, "field 'll_un_login'");
		view = finder.findRequiredView(source, R.id.ll_login, "field 'll_login'");
		target.ll_login = finder.castView(view, R.id.ll_login, "field 'll_login'");
		view = finder.findRequiredView(source, R.id.ll_yxsj, "field 'll_yxsj'");
		target.ll_yxsj = finder.castView(view, R.id.ll_yxsj, "field 'll_yxsj'");
	}

	/**
	 * Sets to null the same twenty-five fields that bind filled, so the fragment stops referring
	 * to views after its view is destroyed. The click listeners set in bind are not removed from
	 * the views here.
	 */
	@Override
	public void unbind(T target) {
		target.etName = null;
		target.tvTmm = null;
		target.etPwd = null;
		target.cbXs = null;
		target.btnLogin = null;
		target.btnFgPwd = null;
		target.ivWechat = null;
		target.ivQq = null;
		target.ivFacebook = null;
		target.ivSina = null;
		target.btnRegister = null;
		target.ivImgTitle = null;
		target.tvName = null;
		target.ivVip = null;
		target.tvYxsj = null;
		target.mTvLastBuy = null;
		target.mLltRemandPwd = null;
		target.mLltTask = null;
		target.mLltBugVip = null;
		target.llFw = null;
		target.btnEditUser = null;
		target.btnUnlogin = null;
		target.ll_un_login = null;
		target.ll_login = null;
		target.ll_yxsj = null;
	}
}
