/*
 * Same pages as DashboardFragmentAdapter, but every title ignores the position and shows a fixed
 * prefix plus mCount, e.g. "bla 18".
 */
package com.elvenix.taekwondodictionary;

import android.content.Context;
import android.support.v4.app.FragmentManager;

class DashboardTitleFragmentAdapter extends DashboardFragmentAdapter {

    public DashboardTitleFragmentAdapter(FragmentManager fm, Context context, String lang) {
        super(fm, context, lang);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "bla " + mCount;
    }
}
