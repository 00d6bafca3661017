/*
 * Fills a placeholder view with an image, a title, an optional description and an optional reload
 * button, chosen by an integer type code. The constructor takes the caller's view or inflates
 * layout_common_placeholder, looks up the four child views once and hides the reload button.
 * showView then rewrites those children for one type and attaches the click listener to the reload
 * button. getEmptyView returns that same view, so later showView calls change what the caller
 * already holds.
 */
package com.syvanix.unicloudplatform.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.roundview.RoundTextView;
import com.syvanix.unicloudplatform.R;

public class EmptyViewUtils {


    /**
     * Either the view given to the constructor or the inflated default layout, fixed for the life
     * of this object.
     */
    private View mEmptyView;
    /**
     * Type codes for showView: 0 is the refreshing state, 1001 to 1012 are empty-content variants,
     * 2001 is the no-network state with reload, and 3001 and 3002 are empty search results.
     */
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_EMPTY_NORMAL = 1001;//通用空视图
    public static final int TYPE_EMPTY_ORDER = 1002;//无预约改为空
    public static final int TYPE_EMPTY_ADDRESS = 1003;//地址
    public static final int TYPE_EMPTY_SHARE_LIFE = 1004;//生活分享空
    public static final int TYPE_EMPTY_SHARE_MY = 1005;//我的分享空
    public static final int TYPE_EMPTY_EMAIL = 1006;//邮件空
    public static final int TYPE_EMPTY_DONE = 1007;//已办空
    public static final int TYPE_EMPTY_TODO = 1008;//待办空
    public static final int TYPE_EMPTY_APPSEARCH = 1009;//应用搜索空
    public static final int TYPE_EMPTY_ORGANIZATION = 1010;//组织列表空
    public static final int TYPE_EMPTY_GOVERNMENT = 1011;//评论空
    public static final int TYPE_EMPTY_NEWS = 1012;//消息空
    public static final int TYPE_NETERROR = 2001;
    public static final int TYPE_SEARCH_NULL = 3001;//邮件搜索空
    public static final int TYPE_SEARCH_ORGANIZATION = 3002;//组织搜索空

    /**
     * Child views looked up once in the constructor and reused by every showView call.
     */
    private TextView mPlaceTitle;
    private TextView mPlaceDesc;
    private ImageView mPlaceImage;
    private RoundTextView mReload;

    /**
     * A passed-in emptyView must contain views with the ids placeImage, placeTitle, placeDesc and
     * rtv_reload. setVisibility is called on rtv_reload right away, and showView uses all four.
     */
    public EmptyViewUtils(Context context, View emptyView) {
        if (emptyView != null) {
            this.mEmptyView = emptyView;
        } else {
            this.mEmptyView = LayoutInflater.from(context).inflate(R.layout.layout_common_placeholder, null);
        }
        mPlaceImage = (ImageView) mEmptyView.findViewById(R.id.placeImage);
        mPlaceTitle = (TextView) mEmptyView.findViewById(R.id.placeTitle);
        mPlaceDesc = (TextView) mEmptyView.findViewById(R.id.placeDesc);
        mReload = (RoundTextView) mEmptyView.findViewById(R.id.rtv_reload);
        // Reload starts hidden, and only the TYPE_NETERROR branch of showView makes it visible.
        mReload.setVisibility(View.GONE);
    }


    public View getEmptyView() {
        return mEmptyView;
    }


    /**
     * Each known type sets the image, the title, the visibility of description and reload, and the
     * description text wherever it is shown, so switching types leaves no visible state from the
     * previous call. An unknown type matches no case and leaves the views as they were, but the
     * listener is still replaced. For example, showView(TYPE_NETERROR, l) shows the net-error
     * image, makes reload visible and wires l to it.
     */
    public void showView(int type, View.OnClickListener onClickListener) {
        switch (type) {
            case TYPE_DEFAULT:
                mPlaceImage.setImageResource(R.mipmap.ic_placeholder_empty);
                // The description is hidden here, so text from an earlier type stays in it but is
                // not shown.
                mPlaceTitle.setText("正在刷新~");
                mPlaceDesc.setVisibility(View.GONE);
                mReload.setVisibility(View.GONE);
                break;

            case TYPE_EMPTY_NORMAL:
                mPlaceImage.setImageResource(R.mipmap.ic_placeholder_empty);
                mPlaceTitle.setText("空空如也~");
                mPlaceDesc.setVisibility(View.VISIBLE);
                mPlaceDesc.setText("精彩内容敬请期待");
                mReload.setVisibility(View.GONE);
                break;
            case TYPE_EMPTY_ORDER:
                mPlaceImage.setImageResource(R.mipmap.ic_placeholder_empty);
                mPlaceTitle.setText("空空如也~");
                mPlaceDesc.setVisibility(View.VISIBLE);
                mPlaceDesc.setText("您还没有预约事项");
                mReload.setVisibility(View.GONE);
                break;
            case TYPE_EMPTY_ADDRESS:
                mPlaceImage.setImageResource(R.mipmap.ic_placeholder_empty);
                mPlaceTitle.setText("还没有地址～");
                mPlaceDesc.setVisibility(View.VISIBLE);
                mPlaceDesc.setText("点击右上角进行添加地址！");
                mReload.setVisibility(View.GONE);
                break;
            case TYPE_EMPTY_SHARE_LIFE:
                mPlaceImage.setImageResource(R.mipmap.ic_placeholder_empty);
                mPlaceTitle.setText("空空如也～");
                mPlaceDesc.setVisibility(View.VISIBLE);
                mPlaceDesc.setText("精彩内容敬请期待");
                mReload.setVisibility(View.GONE);
                break;
            case TYPE_EMPTY_SHARE_MY:
                mPlaceImage.setImageResource(R.mipmap.ic_placeholder_empty);
                mPlaceTitle.setText("还没有发表动态～");
                mPlaceDesc.setVisibility(View.VISIBLE);
                mPlaceDesc.setText("快点击右上角相机发表第一条动态吧！");
                mReload.setVisibility(View.GONE);
                break;
            // Uses the search image rather than the empty one, as TYPE_EMPTY_NEWS and
            // TYPE_SEARCH_NULL also do.
            case TYPE_EMPTY_EMAIL:
                mPlaceImage.setImageResource(R.mipmap.ic_placeholder_search);
                mPlaceTitle.setText("还没有发送邮件～");
                mPlaceDesc.setVisibility(View.VISIBLE);
                mPlaceDesc.setText("快点击右上角新建发送第一条邮件吧！");
                mReload.setVisibility(View.GONE);
                break;
            case TYPE_EMPTY_DONE:
                mPlaceImage.setImageResource(R.mipmap.ic_placeholder_empty);
                mPlaceTitle.setText("空空如也~");
                mPlaceDesc.setVisibility(View.VISIBLE);
                mPlaceDesc.setText("您还没有已办事项");
                mReload.setVisibility(View.GONE);
                break;
            case TYPE_EMPTY_TODO:
                mPlaceImage.setImageResource(R.mipmap.ic_placeholder_empty);
                mPlaceTitle.setText("空空如也~");
                mPlaceDesc.setVisibility(View.VISIBLE);
                mPlaceDesc.setText("您还没有待办事项");
                mReload.setVisibility(View.GONE);
                break;
            case TYPE_EMPTY_APPSEARCH:
                mPlaceImage.setImageResource(R.mipmap.ic_placeholder_empty);
                mPlaceTitle.setText("搜应用");
                mPlaceDesc.setVisibility(View.VISIBLE);
                mPlaceDesc.setText("输入关键词搜索");
                mReload.setVisibility(View.GONE);
                break;
            case TYPE_EMPTY_ORGANIZATION:
                mPlaceImage.setImageResource(R.mipmap.ic_placeholder_empty);
                mPlaceTitle.setText("居然啥都没有~");
                mPlaceDesc.setVisibility(View.VISIBLE);
                mPlaceDesc.setText("暂时没有其他政府机构奥~");
                mReload.setVisibility(View.GONE);
                break;
            // Clears the title so that only the description line carries the message.
            case TYPE_EMPTY_GOVERNMENT:
                mPlaceImage.setImageResource(R.mipmap.ic_placeholder_empty);
                mPlaceTitle.setText("");
                mPlaceDesc.setVisibility(View.VISIBLE);
                mPlaceDesc.setText("还没有评论，快来评论吧～");
                mReload.setVisibility(View.GONE);
                break;
            case TYPE_EMPTY_NEWS:
                mPlaceImage.setImageResource(R.mipmap.ic_placeholder_search);
                mPlaceTitle.setText("空空如也～");
                mPlaceDesc.setVisibility(View.VISIBLE);
                mPlaceDesc.setText("还没有推送消息～");
                mReload.setVisibility(View.GONE);
                break;
            // The only case that shows the reload button, so the listener passed with this type is
            // the one the user can actually trigger.
            case TYPE_NETERROR:
                mPlaceImage.setImageResource(R.mipmap.ic_placeholder_neterror);
                mPlaceTitle.setText("没有网络～");
                mPlaceDesc.setVisibility(View.VISIBLE);
                mPlaceDesc.setText("请检查网络配置");
                mReload.setVisibility(View.VISIBLE);
                break;
            // Title-only layout: the description and reload are both hidden.
            case TYPE_SEARCH_NULL:
                mPlaceImage.setImageResource(R.mipmap.ic_placeholder_search);
                mPlaceTitle.setText("没有搜索到相应的邮件");
                mPlaceDesc.setVisibility(View.GONE);
                mReload.setVisibility(View.GONE);
                break;
            case TYPE_SEARCH_ORGANIZATION:
                mPlaceImage.setImageResource(R.mipmap.ic_placeholder_empty);
                mPlaceTitle.setText("没有搜索到相关内容");
                mPlaceDesc.setVisibility(View.VISIBLE);
                mPlaceDesc.setText("换个词试试~");
                mReload.setVisibility(View.GONE);
        }
        // Set after the switch for every type, including unknown ones, and a null listener removes
        // any earlier one. When reload is hidden, the listener is attached but cannot be clicked.
        mReload.setOnClickListener(onClickListener);
    }
}
