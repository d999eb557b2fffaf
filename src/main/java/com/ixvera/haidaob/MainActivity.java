/*
 * Hosts four bottom tabs, each a text view that swaps fragments in one container. initData wires
 * the tab clicks and opens tab 0. selectTab runs one transaction that adds the chosen fragment on
 * first use or shows it, hides the rest, and recolours the labels. Fragments are tracked by tag
 * ("tab0" to "tab3"), not by fields.
 */
package com.ixvera.haidaob;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixvera.haidaob.base.BaseActivity;
import com.ixvera.haidaob.ui.backlog.BackLogFragment;
import com.ixvera.haidaob.ui.home.HomeFragment;
import com.ixvera.haidaob.ui.plan.PlanFragment;
import com.ixvera.haidaob.ui.wallet.WalletFragment;

/**
 * The four bottom tabs. Each tab's fragment is added on its first selection, then shown/hidden.
 */
public class MainActivity extends BaseActivity implements HomeFragment.IntenactionListener {
    private static final String TAG_TAB = "tab";
    /**
     * Order matters: the array index is the tab index passed to newTab and used in the fragment
     * tags.
     */
    private TextView[] mTabs;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        mTabs = new TextView[]{findViewById(R.id.tv_tab_home), findViewById(R.id.tv_tab_plan),
                findViewById(R.id.tv_tab_backlog), findViewById(R.id.tv_tab_wallet)};
        for (int i = 0; i < mTabs.length; i++) {
            // Copied to a final local so each anonymous listener keeps its own index.
            final int index = i;
            mTabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
        }
        // Opens the home tab at start; after recreation the existing "tab0" is shown again, not
        // added.
        selectTab(0);
    }

    /**
     * Indexes 1 to 3 map to plan, to-do and wallet; 0 and any other value give HomeFragment.
     */
    private Fragment newTab(int index) {
        switch (index) {
            case 1:
                return new PlanFragment();
            case 2:
                return new BackLogFragment();
            case 3:
                return new WalletFragment();
            default:
                return new HomeFragment();
        }
    }

    private void selectTab(int index) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < mTabs.length; i++) {
            // Found by tag, so fragments restored after a recreation are reused, not added again.
            Fragment f = fm.findFragmentByTag(TAG_TAB + i);
            if (i == index) {
                if (f == null) {
                    // Only the selected tab is created; others stay unbuilt until first tapped.
                    ft.add(R.id.fl_container, newTab(i), TAG_TAB + i);
                } else {
                    ft.show(f);
                }
            } else if (f != null) {
                ft.hide(f);
            }
            // The selected label gets the theme colour, every other label color_999.
            mTabs[i].setTextColor(getResources().getColor(i == index ? R.color.theme : R.color.color_999));
        }
        // commitNow applies the transaction at once, so a quick second tap already finds the
        // fragment by tag and does not add a duplicate.
        ft.commitNow();
    }

    @Override
    public void onNotificationListener(int type) {
    }
}
