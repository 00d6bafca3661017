/*
 * ARouter calls inject with the tips activity to copy the int extra named tipsPage into its
 * tipsType field.
 */
package com.syvanix.unicloudplatform.view.Tips;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TipsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TipsActivity substitute = (TipsActivity)target;
    // When the extra is absent, the field keeps its current value, which is 0 unless it was set
    // earlier.
    substitute.tipsType = substitute.getIntent().getIntExtra("tipsPage", substitute.tipsType);
  }
}
