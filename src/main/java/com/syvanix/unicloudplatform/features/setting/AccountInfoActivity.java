/*
 * Account information screen reached through the "/ui/account" route. It shows the user's avatar,
 * nickname and mobile number from PersonInfoUtil, and lets the user change the avatar or open the
 * nickname editor. Changing the avatar runs a chain: a permission check through
 * AccountInfoActivityPermissionsDispatcher, the photo picker, a 120x120 crop, uploadFile,
 * updateImg with the returned attach ID, and then getUserInfo again. Each successful user-info
 * fetch, including the one started in onResume, redraws the views and posts a UserInfoEvent on
 * EventBus. The screen also closes itself when a LogoutEvent arrives.
 */
package com.syvanix.unicloudplatform.features.setting;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.util.BGAPhotoHelper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralvelor.platform.smartcityapi.domain.PersonInfoUtil;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.FileUploadResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.UserInfoResponseEntiy;
import com.syvanix.unicloudplatform.AppConstans;
import com.syvanix.unicloudplatform.R;
import com.syvanix.unicloudplatform.base.BaseMvpActivity;
import com.syvanix.unicloudplatform.events.LogoutEvent;
import com.syvanix.unicloudplatform.events.UserInfoEvent;
import com.syvanix.unicloudplatform.features.setting.presenter.AccountInfoPresenter;
import com.syvanix.unicloudplatform.features.setting.view.IAccountInfoView;
import com.syvanix.unicloudplatform.utils.GlideRoundTransform;
import com.syvanix.unicloudplatform.utils.StringUtils;
import com.syvanix.unicloudplatform.view.CustomToast;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * 个人信息
 *
 */
@Route(path = "/ui/account")
@RuntimePermissions
public class AccountInfoActivity extends BaseMvpActivity<IAccountInfoView,AccountInfoPresenter> implements IAccountInfoView{

    @BindView(R.id.iv_header)
    ImageView iv_header;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;

    @BindView(R.id.rl_nickname)
    RelativeLayout rl_nickname;

    @BindView(R.id.info_photo_rl)
    RelativeLayout infoPhotoRl;

    /**
     * Created in initializeViewsAndData with the image cache directory. onActivityResult relies on
     * it for both the crop intent and the cropped file path, so it must exist before any picker
     * result arrives.
     */
    private BGAPhotoHelper mBgaPhotoHelper;// 图片选择助手
    /**
     * These request codes let onActivityResult tell a picker result from a crop result, so the two
     * values must differ.
     */
    final private int REQUEST_CODE_CHOOSE = 2018;
    final private int REQUEST_CODE_CROP = 2019; //裁剪


    @Override
    public AccountInfoPresenter createPrenter() {
        return new AccountInfoPresenter();
    }

    @Override
    protected void beforeOnCreate() {
        super.beforeOnCreate();
        setStatusBarColor(R.color.white);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void initializeViewsAndData() {
        provideNormalToobar();
        setTitle("个人信息");
        getToolbarHelper().enableBack(this);
        setSomeOnClickListeners(infoPhotoRl, rl_nickname);
        // The helper uses the same directory that doACacheNeedsPermission gives the picker for
        // camera output; both come from AppConstans.FilePath.getImageCacheFile.
        mBgaPhotoHelper = new BGAPhotoHelper(AppConstans.FilePath.getImageCacheFile(this));

        // Draws the cached user info at once; onResume then asks the presenter for fresh data.
        setUIData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes user info on every resume, so changes made on other screens appear once
        // getUserInfoSuccess redraws.
        getPresenter().getUserInfo();

    }

    @Override
    protected void dealClickAction(View v) {
        switch (v.getId()) {
            case R.id.info_photo_rl:
                // Goes through the dispatcher rather than calling doACacheNeedsPermission
                // directly, so storage and camera permissions are checked or requested first.
                AccountInfoActivityPermissionsDispatcher.doACacheNeedsPermissionWithPermissionCheck(this);
                break;
            case R.id.rl_nickname:
                // Opens the nickname editor and passes the current cached nickname as the
                // "nickName" extra.
                ARouter.getInstance().build("/ui/change_nick").withString("nickName", PersonInfoUtil.getUserInfo().getNickname()).navigation();
                break;
        }
    }

    /**
     * Reads from the PersonInfoUtil cache rather than from a presenter response, so it shows
     * whatever the cache holds at the moment it is called.
     */
    private void setUIData(){
        UserInfoResponseEntiy userInfoResponseEntiy = PersonInfoUtil.getUserInfo();
        // With no cached user, the views keep their layout defaults.
        if(userInfoResponseEntiy == null){return;}
        //头像
        RequestOptions requestOptions = new RequestOptions()
                .transform(new GlideRoundTransform(AccountInfoActivity.this, 180))
                .placeholder(R.mipmap.ic_login_default);
        // The avatar is drawn with GlideRoundTransform at 180 and shows ic_login_default as its
        // placeholder.
        Glide.with(this)
                .load(PersonInfoUtil.getUserInfo().getHeadImg())
                .apply(requestOptions)
                .into(iv_header);
        //名字
        tv_name.setText(PersonInfoUtil.getUserInfo().getNickname());
        // The mobile number is passed through StringUtils.normalReplaceWithStar before display.
        tv_phone.setText(StringUtils.normalReplaceWithStar(userInfoResponseEntiy.getMobile()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void logout(LogoutEvent message){
        finish();
    }

    /**
     * Reached only once both permissions are granted. Opens the picker limited to one photo with
     * nothing preselected, and camera shots are written into the image cache directory.
     */
    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA})
    void doACacheNeedsPermission() {
        File takePhotoDir = AppConstans.FilePath.getImageCacheFile(this);
        startActivityForResult(
                new BGAPhotoPickerActivity.IntentBuilder(this).cameraFileDir(takePhotoDir).maxChooseCount(1)
                        .selectedPhotos(null).pauseOnScroll(false).build(), REQUEST_CODE_CHOOSE);

    }

    @OnShowRationale({Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA})
    void ACacheShowRationale(PermissionRequest request) {
        // Goes straight on to the system request without showing the user any rationale.
        request.proceed();
    }

    @OnNeverAskAgain({Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA})
    void ACacheOnNeverAskAgain() {
        // The never-ask-again and the denied paths show the same tip_permisson toast, so the user
        // sees no difference between them.
        CustomToast.showToast(this, getResources().getString(R.string.tip_permisson));
    }

    @OnPermissionDenied({Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA})
    void ACacheOnPermissionDenied() {
        CustomToast.showToast(this, getResources().getString(R.string.tip_permisson));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // This forwarding is required: without it the dispatcher never sees the result, and the
        // picker would not open after the user grants access.
        AccountInfoActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_account_info;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // First step of the avatar chain: the picker has returned, and its first photo is sent to
        // cropping.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK) {
            List<String> photos = BGAPhotoPickerPreviewActivity.getSelectedPhotos(data);
            // An empty selection ends the chain with nothing uploaded.
            if(photos.size() == 0){return;}
            try {
                // Asks for a 120x120 crop. getCropIntent can throw IOException, which is printed
                // and ends the chain.
                Intent cropIntent = mBgaPhotoHelper.getCropIntent(photos.get(0), 120, 120);
                startActivityForResult(cropIntent, REQUEST_CODE_CROP);
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else if (requestCode == REQUEST_CODE_CROP && resultCode == Activity.RESULT_OK) {
            //裁剪程序返回后的代码
            File tempFile = new File(mBgaPhotoHelper.getCropFilePath());
            // Second step: cropping finished, and the file at the helper's crop path is handed to
            // the presenter; onUploadSuccess continues the chain.
            getPresenter().uploadFile(tempFile);
        }
    }

    @Override
    public void getUserInfoSuccess(UserInfoResponseEntiy userInfoResponseEntiy) {
        // Redraws from the cache and posts UserInfoEvent so other subscribers learn that user info
        // was refreshed.
        setUIData();
        EventBus.getDefault().post(new UserInfoEvent());
    }

    @Override
    public void onUpdateSuccess() {
        // Last step of the avatar change. After the toast, user info is fetched again so the new
        // avatar is drawn and broadcast.
        CustomToast.showToast(this, "上传头像完成");
        //重新获取userInfo
        getPresenter().getUserInfo();
    }

    @Override
    public void onUploadSuccess(List<FileUploadResponseEntiy> photoList) {
        // Takes the attach ID of the first uploaded file and asks the presenter to set it as the
        // avatar.
        getPresenter().updateImg(photoList.get(0).getAttachId());
    }

    @Override
    public void onFailed(String msg) {
        CustomToast.showToast(this, msg);
    }

    @Override
    public void onNetError() {
        // Network failures show the generic unknow_error string rather than a server message.
        CustomToast.showToast(this, getResources().getString(R.string.unknow_error));
    }

    /**
     * Left empty, so a login-required signal causes no action on this screen.
     */
    @Override
    public void onNeedLogin() {

    }


}
