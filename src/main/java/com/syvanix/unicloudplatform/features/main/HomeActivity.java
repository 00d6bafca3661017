/*
 * Hosts the main screen: a four-tab bottom bar whose tabs map to three H5ContainerFragment pages
 * and one MainMeFragment, switched through FragmentUtils. Tab callbacks gate tab 1 behind a stored
 * token and send users to the login route. Once a token exists on a later onResume, the tab that
 * triggered login is reselected. The back key first leaves landscape full screen, then steps back
 * through web history, then needs a second press within two seconds to exit. Presenter callbacks
 * drive the update dialog and the APK download progress, and the instance and its FragmentUtils
 * are exposed through static fields.
 */
package com.syvanix.unicloudplatform.features.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.ashokvarma.bottomnavigation.ShapeBadgeItem;
import com.ashokvarma.bottomnavigation.TextBadgeItem;
import com.ralvelor.platform.base_component.utils.DeviceUtils;
import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.ralvelor.platform.uiframework.helpers.ActivityManager;
import com.syvanix.unicloudplatform.AppConstans;
import com.syvanix.unicloudplatform.R;
import com.syvanix.unicloudplatform.base.BaseMvpFragmentActivity;
import com.syvanix.unicloudplatform.bridge.H5SkipInterceptor;
import com.syvanix.unicloudplatform.features.main.fragment.H5ContainerFragment;
import com.syvanix.unicloudplatform.features.main.fragment.MainMeFragment;
import com.syvanix.unicloudplatform.features.main.observable.EventBadgeItem;
import com.syvanix.unicloudplatform.utils.download.AppDownloadManager;
import com.syvanix.unicloudplatform.utils.download.AppUpdateBean;
import com.syvanix.unicloudplatform.utils.download.DownLoadDialog;
import com.syvanix.unicloudplatform.utils.download.NumberProgressBar;
import com.syvanix.unicloudplatform.view.CustomToast;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 首页
 */
@Route(path = "/ui/home")
public class HomeActivity extends BaseMvpFragmentActivity<IHomeView, HomePresenter>
        implements IHomeView, Observer {
    /**
     * Only the bar's initially highlighted tab uses this; the FragmentUtils constructor shows
     * fragment 0 whatever its value.
     */
    public static  final int FirstSelectPage = 0 ;//设置第一次打开展示页，0为首页、1为资讯页，2为消息页，3为我的页
    private final String TAG = "HomeActivity";
    @BindView(R.id.bottom_navigation_bar)
    BottomNavigationBar mBottomNavigationBar;
    @BindView(R.id.bottom_layout)
    LinearLayout bottom_layout;

    //fragmentUtils
    private List<Fragment> mFragmentList;
    H5ContainerFragment mainHomeFragment;
    H5ContainerFragment mainNewsFragment;
    H5ContainerFragment mainGoutongFragment;

    MainMeFragment mainMeFragment;

    /**
     * Assigned in initFragment and readable from other classes; each run of initFragment replaces
     * it.
     */
    public static FragmentUtils fragmentUtils;

    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always show it.
     */
    private long firstTime = 0;

    //底部Tab消息提示小红圈
    private TextBadgeItem mBadgeItem;
    private ShapeBadgeItem shapeBadgeItem;

    //历史跳转Activity
    public static Activity activity;
    /**
     * Token read from preferences in each onResume and passed to H5 fragment reloads, so a tab
     * selected after login reloads with the new token.
     */
    private String currentToken = "";
    //当需要跳转登陆页面的时候：回复上一次的点击状态，下面变量记录导致登陆的tab,非-1表明回退
    private int needLoginLastSelectedTab = -1;
    //非登陆页登陆后：回退到上次的点击状态
    private boolean isRestoreLast;
    //软件更新
    private AppUpdateBean appUpdateBean;//记录软件信息
    /**
     * Created in initializeViewsAndData and used by the update flow; it is resumed in onResume and
     * paused in onDestroy.
     */
    private AppDownloadManager mDownloadManager;
    /**
     * Kept in a field so the progress listener can dismiss it or switch its button.
     */
    private DownLoadDialog downLoadDialog;//软件更新对话框

    @Override
    public HomePresenter createPrenter() {
        return new HomePresenter();
    }
    @Override
    protected void beforeOnCreate() {
        super.beforeOnCreate();
        //首先跳转到欢迎页面进行初始化操作
        ARouter.getInstance().build("/ui/welcome").navigation();
        //根据具体界面需要设置不同的状态栏
        setStatusBarColor(R.color.white);
    }

    /**
     * initTab runs before initFragment so the bar already has its items and is initialised when
     * FragmentUtils attaches its tab listener to it.
     */
    @SuppressLint("HandlerLeak")
    @Override
    protected void initializeViewsAndData() {
        mDownloadManager = new AppDownloadManager(this);
        activity = this;
        getPresenter().initialize();
        //底部导航栏初始化
        initTab();
        //所有fragment初始化
        initFragment();
    }


    @Override
    protected void dealClickAction(View view) {
    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_home;
    }

    /**
     * 隐藏底部导航栏
     */
    public void hideBottomNavigationBar() {
        // GONE also removes the bar from layout, unlike INVISIBLE, so its space is freed for the
        // content.
        bottom_layout.setVisibility(View.GONE);
    }

    public void showBottomNavigationBar() {
        bottom_layout.setVisibility(View.VISIBLE);
    }

    /**
     * 底部导航栏初始化
     */
    private void initTab() {
        //订阅消息提示红点
        EventBadgeItem.getInstance().register(this);

        mBottomNavigationBar.setMode(BottomNavigationBar.MODE_FIXED);
        mBottomNavigationBar.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC);
        //设置默认的ItemView样式
        mBottomNavigationBar.setInActiveColor(R.color.color_text_describe_97);
        mBottomNavigationBar.setActiveColor(R.color.color_text_important_red);

        mBadgeItem = new TextBadgeItem()
                .setBackgroundColorResource(android.R.color.holo_red_light)
                .setBorderWidth(1)
                .setAnimationDuration(200)
                .setHideOnSelect(false)
                .setText("20");

        shapeBadgeItem = new ShapeBadgeItem();
        shapeBadgeItem.setShape(0)
                .setShapeColorResource(android.R.color.holo_red_light)
                .setEdgeMarginInDp(this, 10)
                .setSizeInDp(this, 5, 5)
                .setAnimationDuration(200)
                .setHideOnSelect(false);

        //底部导航
        BottomNavigationItem bottomNavigationItem0 = new BottomNavigationItem(R.mipmap.ico_main_tab_jiayuan_selected,
                "首页").setInactiveIconResource(R.mipmap.ico_main_tab_jiayuan_normal);
        BottomNavigationItem bottomNavigationItem1 = new BottomNavigationItem(R.mipmap.ico_main_tab_zixun_selected,
                "咨询").setInactiveIconResource(R.mipmap.ico_main_tab_zixun_normal);
        BottomNavigationItem bottomNavigationItem2 = new BottomNavigationItem(R.mipmap.ico_main_tab_goutong_selected,
                "消息").setInactiveIconResource(R.mipmap.ico_main_tab_goutong_normal);
        BottomNavigationItem bottomNavigationItem3 = new BottomNavigationItem(R.mipmap.ico_main_tab_me_blue,
                "我的").setInactiveIconResource(R.mipmap.ico_main_tab_me);

        // The add order fixes positions 0 to 3, which must stay in step with the order of
        // mFragmentList in initFragment and with the cases in FragmentUtils.
        mBottomNavigationBar.addItem(bottomNavigationItem0)
                .addItem(bottomNavigationItem1)
                .addItem(bottomNavigationItem2)
                .addItem(bottomNavigationItem3)
                .setFirstSelectedPosition(FirstSelectPage)
                .initialise();
        //设置底部字体大小
        setBottomNavigationItem(7, 22);
    }
    /**
     * 初始化主页所有Fragment数据
     */
    private void initFragment(){
        // Creation order does not matter here; the order of the add calls below decides which
        // fragment each tab position shows.
        mainNewsFragment = H5ContainerFragment.newInstance(1, AppConstans.CustomPath.PATH_MAIN_ZIXUN);
        mainHomeFragment =  H5ContainerFragment.newInstance(0, AppConstans.CustomPath.PATH_MAIN_HOME);
        mainGoutongFragment = H5ContainerFragment.newInstance(2, AppConstans.CustomPath.PATH_MAIN_XIAOXI);
        mainMeFragment = MainMeFragment.newInstance("4");
        mFragmentList = new ArrayList<>();
        mFragmentList.add(mainHomeFragment);
        mFragmentList.add(mainNewsFragment);
        mFragmentList.add(mainGoutongFragment);
        mFragmentList.add(mainMeFragment);
        // The constructor commits a transaction showing fragment 0 straight away.
        fragmentUtils = FragmentUtils.getInstance(getSupportFragmentManager(), mFragmentList, R.id.fragment_list, mBottomNavigationBar);
        fragmentUtils.initTabSelectedListener(this);
        // These callbacks run before FragmentUtils switches fragments for the selected position.
        fragmentUtils.setOnBottomTabSelectListener(new FragmentUtils.onBottomTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Returning here skips the reload, but FragmentUtils still shows fragment 1
                // afterwards. The tab is remembered so onResume can reselect it once a token
                // exists. isRestoreLast marks this selection as the one that sent the user to
                // login.
                if(position == 1 && TextUtils.isEmpty(PreferenceUtils.getString("TOKEN"))){//当没登录需要跳到登录页
                    ARouter.getInstance().build("/ui/login").navigation();
                    isRestoreLast = true;
                    needLoginLastSelectedTab = position;
                    return;
                }
                //一般未登陆用户点击是需要跳转到登陆页面的，这里必定会导致每次登陆后合理的回复状态
                if(!isRestoreLast){
                    needLoginLastSelectedTab = -1;
                }
                isRestoreLast = false;
                // Only H5 tabs are reloaded, using the token from the last onResume; the
                // MainMeFragment tab is left as it is.
                if(mFragmentList != null && position < mFragmentList.size() && mFragmentList.get(position) instanceof H5ContainerFragment){
                    ((H5ContainerFragment) mFragmentList.get(position)).reload(currentToken);
                }
            }

            @Override
            public void onTabUnSelect(int position) {
                // While the login redirect is pending, the tab being left is selected again with
                // listener callbacks, so the bar goes back to it.
                if(isRestoreLast){//设置为点击从登陆页返回的状态
                    mBottomNavigationBar.selectTab(position,true);
                }
            }

            @Override
            public void onTabReselected(int position) {
                // Same gate as onTabSelect, but nothing is recorded, so no tab is restored after
                // login.
                if(position == 1 && TextUtils.isEmpty(PreferenceUtils.getString("TOKEN"))){//当没登录需要跳到登录页
                    ARouter.getInstance().build("/ui/login").navigation();
                    return;
                }
                if(mFragmentList != null && position < mFragmentList.size() && mFragmentList.get(position) instanceof H5ContainerFragment){
                    ((H5ContainerFragment) mFragmentList.get(position)).reload(currentToken);
                }
            }
        });
    }

    /**
     * 跳转到指定h5界面
     * @param url
     * @param title
     * @param messageType  传入的消息类型
     * @param messageId  传入的消息id
     */
    private void openH5Url(String url, String title, String messageType, String messageId) {
        // The url goes to H5SkipInterceptor with an empty second argument; then the presenter is
        // asked to mark the message read by its type and id.
        H5SkipInterceptor interceptor = new H5SkipInterceptor();
        interceptor.interceptor(url, "");
        getPresenter().doReadMessageType(messageType, messageId);
    }

    /**
     * Returns -1 when the bar is not bound.
     */
    public int getCurrentSelectedPosition(){
        if(mBottomNavigationBar != null){
            return mBottomNavigationBar.getCurrentSelectedPosition();
        }
        return -1;
    }

    @Override
    public void onResume() {
        super.onResume();
        if(mDownloadManager != null){
            mDownloadManager.resume();
        }
        // Read on every resume, so coming back from the login screen picks up a token saved there.
        currentToken = PreferenceUtils.getString("TOKEN");//当前token
        // A pending tab is reselected only once a token exists. While the token is still empty,
        // the tab stays pending and the next resume checks again.
        if(needLoginLastSelectedTab != -1){//由登陆界面返回到当前页
            if(!TextUtils.isEmpty(currentToken)){//若已登陆则回退到上次选中的状态
                mBottomNavigationBar.selectTab(needLoginLastSelectedTab, true);
                needLoginLastSelectedTab = -1;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference only if it still points here, so a newer instance's
        // reference is not wiped.
        if (activity == this) {
            activity = null;
        }
        // Matches the register call in initTab.
        EventBadgeItem.getInstance().unregister(this);
        if(mDownloadManager!=null){
            mDownloadManager.onPause();
        }
        // A forced update's download is cancelled when this screen is destroyed.
        if (appUpdateBean != null && appUpdateBean.isConstraint()){
            mDownloadManager.cancel();
        }
    }

    /**
     * The full-screen check runs for every key, not only back, and consumes the event when it
     * applies.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //退出全屏播放模式
        if (mFragmentList != null
                && mBottomNavigationBar.getCurrentSelectedPosition() < mFragmentList.size()
                && mFragmentList.get(mBottomNavigationBar.getCurrentSelectedPosition()) instanceof H5ContainerFragment
                && ((H5ContainerFragment) mFragmentList.get(mBottomNavigationBar.getCurrentSelectedPosition())).isScreenLandscape()) {
            ((H5ContainerFragment) mFragmentList.get(mBottomNavigationBar.getCurrentSelectedPosition())).quitFullScreen();
            return true;
        }

        long secondTime = System.currentTimeMillis();

        // Back goes through web history first, then exits on a second press within 2000 ms.
        // Example: a press at t=10000 shows the toast and sets firstTime; one at t=11500 (1500 ms
        // later) clears all activities, while one at t=12500 would show the toast again. The back
        // key is always consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //退出h5浏览
            if (mFragmentList != null
                    && mBottomNavigationBar.getCurrentSelectedPosition() < mFragmentList.size()
                    && mFragmentList.get(mBottomNavigationBar.getCurrentSelectedPosition()) instanceof H5ContainerFragment
                    && ((H5ContainerFragment) mFragmentList.get(mBottomNavigationBar.getCurrentSelectedPosition())).canGoBack()) {
                ((H5ContainerFragment) mFragmentList.get(mBottomNavigationBar.getCurrentSelectedPosition())).goBack(null, null);
                return true;
            }
            if (secondTime - firstTime < 2000) {
                ActivityManager.getInstance().clear();
            } else {
                CustomToast.showToast(this, getString(R.string.button_exit));
                firstTime = System.currentTimeMillis();
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only to the three H5 fragments; MainMeFragment does not receive
        // them here.
        mainHomeFragment.onActivityResult(requestCode, resultCode, data);
        mainNewsFragment.onActivityResult(requestCode, resultCode, data);
        mainGoutongFragment.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Called for the EventBadgeItem notifications registered in initTab; the body is empty, so
     * they change nothing on screen.
     */
    @Override
    public void update(Observable obj, Object arg)  {
    }

    /**
     * 设置底部icon text 大小
     *
     * @param textSizeOffset 字体大小计算偏移量
     * @param iconSize icon大小(dp)
     */
    private void setBottomNavigationItem(int textSizeOffset, int iconSize) {
        // Reaches the bar's private mTabContainer by reflection, so it must run after initialise()
        // and does nothing if no field has that name. Text size is
        // sqrt(2) × (36 − iconSize − textSizeOffset) dp: with textSizeOffset=7 and iconSize=22, that
        // is 1.414 × 7 ≈ 9.9 dp. Icons are iconSize×iconSize dp, here 22×22.
        Field[] declaredFields = mBottomNavigationBar.getClass().getDeclaredFields();
        for (int k = 0; k < declaredFields.length; k++) {
            Field field = declaredFields[k];
            // Every declared field is made accessible, but only mTabContainer is read.
            field.setAccessible(true);
            if (field.getName().equals("mTabContainer")) {
                try {
                    LinearLayout tabContainer = (LinearLayout) field.get(mBottomNavigationBar);
                    for (int l = 0; l < tabContainer.getChildCount(); l++) {
                        View view = tabContainer.getChildAt(l);
                        // These ids belong to fixed-mode item views, which matches the MODE_FIXED
                        // set in initTab.
                        TextView textView = (TextView) view.findViewById(R.id.fixed_bottom_navigation_title);
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (float) (Math.sqrt(2.0) * (36.0f - iconSize - textSizeOffset)));
                        //icon大小设置
                        ImageView iconView = (ImageView) view.findViewById(R.id.fixed_bottom_navigation_icon);
                        // The size goes through DeviceUtils.dp2px because LayoutParams take
                        // pixels.
                        FrameLayout.LayoutParams iconLayoutParams = new FrameLayout.LayoutParams(DeviceUtils.dp2px(this, iconSize), DeviceUtils.dp2px(this, iconSize));
                        iconLayoutParams.gravity = Gravity.CENTER;
                        iconView.setLayoutParams(iconLayoutParams);
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }





    /**
     * Keeps the bean so onDestroy can check isConstraint.
     */
    @Override
    public void onDoUpdate(AppUpdateBean appUpdateBean) {
        this.appUpdateBean = appUpdateBean;
        downLoadDialog = new DownLoadDialog(this, appUpdateBean, new DownLoadDialog.OnUpdateClick() {
            @Override
            public void setUpdate(NumberProgressBar mProgressBar) {
                // The progress listener is set before downloadApk starts, so early updates reach
                // the bar.
                mDownloadManager.setUpdateListener(new AppDownloadManager.OnUpdateListener() {
                    @Override
                    public void update(int progress, int max) {
                        // A max of 0 would make the BigDecimal division throw, so the download is
                        // cancelled and the dialog closed instead.
                        if (max == 0) {
                            mDownloadManager.cancel();
                            downLoadDialog.dismiss();
                            return;
                        }
                        BigDecimal bprogress = new BigDecimal(progress);
                        BigDecimal bmax = new BigDecimal(max);
                        // Rounds the ratio to two places before scaling: 333 of 1000 gives 0.33,
                        // so 33. 995 of 1000 rounds up to 1.00, so 100, which already switches the
                        // button.
                        int intvalue = bprogress.divide(bmax,2,RoundingMode.HALF_UP).multiply(new BigDecimal(100)).intValue();
                        mProgressBar.setProgress(intvalue);
                        if (intvalue ==100) {
                            downLoadDialog.changeBtn();
                        }
                    }
                });
                mDownloadManager.downloadApk(appUpdateBean.getUpdateUrl(), appUpdateBean.getUpdateTitle(), appUpdateBean.getUpdateInfo());
            }

            @Override
            public void onDoInstall() {
                mDownloadManager.doInstall(HomeActivity.this);
            }
        });
        // The dialog shows when the manager allows it, and forced updates show it regardless.
        if(mDownloadManager.isCanShowDownLoad() ){
            downLoadDialog.show();
        }else if(appUpdateBean.isConstraint()){
            downLoadDialog.show();
        }


    }


}
