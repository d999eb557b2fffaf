/*
 * After logging in, clicks the four bottom tabs of MainActivity twice in order and checks which
 * fragment is visible after each click.
 */
package com.ixvera.haidaob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.ixvera.haidaob.ui.backlog.BackLogFragment;
import com.ixvera.haidaob.ui.home.HomeFragment;
import com.ixvera.haidaob.ui.plan.PlanFragment;
import com.ixvera.haidaob.ui.wallet.WalletFragment;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class MainActivityTest extends AppTestCase {

    @Test // each tab shows its own fragment, created once
    public void eachTabShowsItsFragmentOnce() {
        login();
        MainActivity m = start(MainActivity.class);
        // The two arrays are parallel: the tab at index i must show a fragment of the class at
        // index i.
        int[] tabs = {R.id.tv_tab_home, R.id.tv_tab_plan, R.id.tv_tab_backlog, R.id.tv_tab_wallet};
        Class<?>[] kinds = {HomeFragment.class, PlanFragment.class, BackLogFragment.class, WalletFragment.class};
        List<Fragment> first = new ArrayList<>();
        // Round 0 records the fragment each tab shows; round 1 demands the very same instances, so
        // switching back must reuse them.
        for (int round = 0; round < 2; round++) {
            for (int i = 0; i < tabs.length; i++) {
                m.findViewById(tabs[i]).performClick();
                List<Fragment> all = m.getSupportFragmentManager().getFragments();
                Fragment shown = null;
                for (Fragment f : all) {
                    if (f.isVisible()) {
                        // A second visible fragment fails here, so at most one may show at a time.
                        assertTrue(shown == null);
                        shown = f;
                    }
                }
                assertEquals(kinds[i], shown.getClass());
                // isShown also requires every parent to be visible, so a fragment hidden through
                // its container is caught.
                assertTrue(shown.getView().isShown());
                if (round == 0) {
                    first.add(shown);
                } else {
                    assertSame(first.get(i), shown);
                }
            }
        }
        assertEquals(4, m.getSupportFragmentManager().getFragments().size());
    }
}
