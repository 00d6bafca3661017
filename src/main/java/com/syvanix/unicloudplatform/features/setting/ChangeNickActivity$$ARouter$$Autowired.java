/*
 * When injected, fetches the router's serialization service into a field, then copies the
 * "nickName" string extra of the ChangeNickActivity's launching intent into its nickName field.
 */
package com.syvanix.unicloudplatform.features.setting;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ChangeNickActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChangeNickActivity substitute = (ChangeNickActivity)target;
    // If the intent has no such extra, getStringExtra returns null and the field is set to null.
    substitute.nickName = substitute.getIntent().getStringExtra("nickName");
  }
}
