/*
 * Sets the fragment's resources to the language code read from its activity, once in onCreate and
 * again in onResume, so a code changed while the fragment was paused is applied again when it
 * returns.
 */
package net.lannevio.gold.rusher.app.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import net.lannevio.gold.rusher.app.util.LanguageUtils;

public class BaseFragment extends Fragment{

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LanguageUtils.setLanguage(getResources(), LanguageUtils.getLanguageCode(getActivity()));
    }

    @Override
    public void onResume() {
        super.onResume();
        LanguageUtils.setLanguage(getResources(), LanguageUtils.getLanguageCode(getActivity()));
    }

}
