/*
 * ARouter's injector for ReSetpwdActivity copies the "phone", "code" and "type" intent extras into
 * that activity's fields.
 */
package com.syvanix.unicloudplatform.features.login;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ReSetpwdActivity$$ARouter$$Autowired implements ISyringe {

  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ReSetpwdActivity substitute = (ReSetpwdActivity)target;
    substitute.phone = substitute.getIntent().getStringExtra("phone");
    substitute.code = substitute.getIntent().getStringExtra("code");
    // A missing "type" keeps the field's current value, which is 0 for a fresh activity, so the
    // set-password branch runs. A missing phone or code becomes null.
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
  }
}
