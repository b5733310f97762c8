package net.lannevio.gold.rusher.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {
	private List<Fragment> fragments;
	private FragmentManager fragmentManager;

	// 构造方法
	public FragmentListPagerAdapter(FragmentManager fm) {
		// FragmentPagerAdapter gets the manager too; a second reference is kept in
		// fragmentManager.
		super(fm);
		fragmentManager = fm;
		fragments = new ArrayList<>();
	}

	public FragmentListPagerAdapter(FragmentManager fm,List<Fragment> fragments) {
		super(fm);
		fragmentManager = fm;
		this.fragments = fragments;
	}


	/**
	 * The default constructor gives a list to add to. A list passed to the other constructor is
	 * used as given.
	 */
	public void addFragment(Fragment fragment){
		fragments.add(fragment);
		notifyDataSetChanged();
	}

	public void setFragments(List<Fragment> fragments) {
		// The list is kept by reference, not copied. Later edits to it show up only after another
		// notifyDataSetChanged. Fragments that leave the list or change position are removed from
		// the manager, so that instantiateItem does not find one again under a page's old tag.
		if (this.fragments != null) {
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			for (int i = 0; i < this.fragments.size(); i++)
				if (fragments.indexOf(this.fragments.get(i)) != i) transaction.remove(this.fragments.get(i));
			transaction.commitNowAllowingStateLoss();
		}
		this.fragments = fragments;
		notifyDataSetChanged();
	}

	@Override
	public int getItemPosition(Object object) {
		// A page whose fragment setFragments removed is built again from getItem.
		return ((Fragment) object).isAdded() ? POSITION_UNCHANGED : POSITION_NONE;
	}

	@Override
	public Fragment getItem(int position) {
		// A null list reads as an empty pager, matching getCount returning 0.
		return (fragments == null) ? null : fragments.get(position);
	}

	@Override
	public int getCount() {
		return (fragments == null) ? 0 : fragments.size();
	}



	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// A fragment that setFragments removed is no longer the manager's to detach.
		if (((Fragment) object).isAdded())
			super.destroyItem(container, position, object);
		container.removeView(((Fragment) object).getView());
	}

}
