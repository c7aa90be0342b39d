/*
 * Abstract fragment activity holding the adapter, view pager and page indicator fields that a
 * subclass creates and links in its own onCreate.
 */
package com.elvenix.taekwondodictionary;

import android.support.v4.view.ViewPager;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.viewpagerindicator.PageIndicator;

import java.util.Random;

/**
 * Base activity for sample-apps.
 */
public abstract class BaseSampleActivity extends SherlockFragmentActivity {
    private static final Random RANDOM = new Random();

    DashboardFragmentAdapter mAdapter;

    ViewPager mPager;

    PageIndicator mIndicator;
}
