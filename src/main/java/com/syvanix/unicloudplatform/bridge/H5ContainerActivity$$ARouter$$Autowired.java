/*
 * Copies the launch extras of the intent that started H5ContainerActivity into its route fields
 * when inject runs. The activity has to call inject before it reads appId, appUrl, appIcon,
 * appName, type or the two hide flags.
 */
package com.syvanix.unicloudplatform.bridge;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

@SuppressWarnings("ALL")
public class H5ContainerActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    H5ContainerActivity substitute = (H5ContainerActivity)target;
    // The int and boolean fields keep their current value when their extra is missing. Each string
    // field is set to null when its extra is absent.
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    substitute.appId = substitute.getIntent().getStringExtra("appId");
    substitute.appUrl = substitute.getIntent().getStringExtra("appUrl");
    substitute.appIcon = substitute.getIntent().getStringExtra("appIcon");
    substitute.appName = substitute.getIntent().getStringExtra("appName");
    substitute.isHideTopRight = substitute.getIntent().getBooleanExtra("isHideTopRight", substitute.isHideTopRight);
    substitute.isHideTitle = substitute.getIntent().getBooleanExtra("isHideTitle", substitute.isHideTitle);
  }
}
