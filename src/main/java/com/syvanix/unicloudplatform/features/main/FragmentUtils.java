/*
 * Shows one fragment at a time from a fixed list inside a container layout, and switches between
 * them when a BottomNavigationBar tab is selected. Each switch is a single transaction. It adds
 * the target fragment if it is not yet added, shows it and hides the one last shown, so fragments
 * are kept rather than recreated. The last shown index is a static field shared by every instance.
 * The constructor shows position 0 at once, and tab taps do nothing here until
 * initTabSelectedListener is called.
 */
package com.syvanix.unicloudplatform.features.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.umeng.analytics.MobclickAgent;
import com.ralvelor.platform.uiframework.base.activity.BaseToolbarActivity;
import com.syvanix.unicloudplatform.UMengEvent;

import java.util.List;

public class FragmentUtils {
    private FragmentManager fragmentManager;
    private List<Fragment> list;
    private int layout;
    private BottomNavigationBar mBottomNavigationBar;
    /**
     * Shared across instances and changed only by showFragment, so a new instance compares
     * position 0 against whatever index the previous instance left.
     */
    private static int currentIndex=0;

    /**
     * Null until setOnBottomTabSelectListener is called; until then tab events are only handled
     * internally.
     */
    private onBottomTabSelectListener onBottomTabSelectListener;

    public static int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Creates a new instance on every call, not a cached one.
     */
    public static FragmentUtils getInstance(FragmentManager manager, List<Fragment> list,
                                            int layout, BottomNavigationBar bottomNavigationBar){
        return new FragmentUtils(manager,list,layout,bottomNavigationBar);
    }



    public FragmentUtils(FragmentManager fragmentManager, List<Fragment> list, int layout,BottomNavigationBar bottomNavigationBar) {
        this.fragmentManager = fragmentManager;
        this.list = list;
        this.mBottomNavigationBar=bottomNavigationBar;
        this.layout = layout;
        // Commits a transaction straight away, so the fragment manager must be able to accept one
        // when the constructor runs.
        showFragment(0);
    }

    /**
     * Example: with currentIndex 0 and position 2, fragment 2 is added if needed and shown,
     * fragment 0 is hidden, and currentIndex becomes 2. With position equal to currentIndex, only
     * the show runs. A position outside the list throws from list.get.
     */
    private void showFragment(int position){
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = list.get(position);
        if (!fragment.isAdded()){
            transaction.add(layout,fragment);
        }
        transaction.show(fragment);
        Log.d("tag=======","before,,currentIndex="+currentIndex+",position="+position);
        if (currentIndex!=position){
            transaction.hide(list.get(currentIndex));
            currentIndex=position;
        }
        Log.d("tag=======","after,,currentIndex="+currentIndex+",position="+position);
        transaction.commit();
    }

    /**
     * The external listener is notified before the fragment switch. Positions 0 to 3 each also
     * record an analytics event through context, and any other position is only forwarded.
     */
    public void initTabSelectedListener(BaseToolbarActivity context){

        mBottomNavigationBar.setTabSelectedListener(new BottomNavigationBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                if (onBottomTabSelectListener!=null){
                    onBottomTabSelectListener.onTabSelect(position);
                }
                switch (position){
                    case 0:
                        showFragment(0);
                        MobclickAgent.onEvent(context, UMengEvent.main_home_tab_home);
                        break;
                    case 1:
                        showFragment(1);
                        MobclickAgent.onEvent(context, UMengEvent.main_home_tab_zixun);
                        break;
                    case 2:
                        showFragment(2);
                        MobclickAgent.onEvent(context, UMengEvent.main_home_tab_xiaoxi);
                        break;
                    case 3:
                        showFragment(3);
                        MobclickAgent.onEvent(context, UMengEvent.main_home_tab_me);
                        break;
                }
            }
            @Override
            public void onTabUnselected(int position) {
                if (onBottomTabSelectListener!=null){
                    onBottomTabSelectListener.onTabUnSelect(position);
                }
            }

            @Override
            public void onTabReselected(int position) {
                if (onBottomTabSelectListener!=null){
                    onBottomTabSelectListener.onTabReselected(position);
                }
            }
        });
    }

    public void setOnBottomTabSelectListener(FragmentUtils.onBottomTabSelectListener listener){
        onBottomTabSelectListener =listener;
    }

    public interface onBottomTabSelectListener{
        void onTabUnSelect(int position);
        void onTabReselected(int position);
        void onTabSelect(int position);
    }

}
