package com.syvanix.unicloudplatform.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.syvanix.unicloudplatform.R;

/**
 * 底部弹窗：选择高德/百度/腾讯地图按地址搜索（调用方不传经纬度）。
 */
public class MapChooseDialog extends BottomDialog implements View.OnClickListener {
    private String address;

    public MapChooseDialog(Context context, String latitude, String longitude, String address) {
        super(context);
        this.address = address == null ? "" : address;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_map_choose);
        findViewById(R.id.tv_map_amap).setOnClickListener(this);
        findViewById(R.id.tv_map_baidu).setOnClickListener(this);
        findViewById(R.id.tv_map_tencent).setOnClickListener(this);
        findViewById(R.id.tv_map_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        String src = getContext().getPackageName();
        String name = Uri.encode(address);
        switch (v.getId()) {
            case R.id.tv_map_amap:
                openMap("高德地图", "androidamap://poi?sourceApplication=" + src + "&keywords=" + name + "&dev=0");
                break;
            case R.id.tv_map_baidu:
                openMap("百度地图", "baidumap://map/geocoder?address=" + name + "&src=" + src);
                break;
            case R.id.tv_map_tencent:
                openMap("腾讯地图", "qqmap://map/search?keyword=" + name + "&referer=" + src);
                break;
            default:
                break;
        }
    }

    private void openMap(String mapName, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(getContext().getPackageManager()) == null) {
            CustomToast.showToast(getContext(), "您尚未安装" + mapName);
            return;
        }
        getContext().startActivity(intent);
    }
}
