/*
 * Fills a caller-supplied map with navigation metadata for the thirteen activity routes in the
 * "ui" group. The caller passes its map to loadInto, which adds one RouteMeta per path. Each path
 * string is both the map key and the path stored in its RouteMeta, so a lookup by path finds the
 * matching entry. Routes that take typed extras carry a map from parameter name to an integer
 * code; the others pass null.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.syvanix.unicloudplatform.bridge.H5ContainerActivity;
import com.syvanix.unicloudplatform.features.login.LoginActivity_bh;
import com.syvanix.unicloudplatform.features.login.ReSetpwdActivity;
import com.syvanix.unicloudplatform.features.login.RegisterActivity;
import com.syvanix.unicloudplatform.features.main.HomeActivity;
import com.syvanix.unicloudplatform.features.register.RegisterCardIdentifyActivity;
import com.syvanix.unicloudplatform.features.register.RegisterIdentifyActivity;
import com.syvanix.unicloudplatform.features.setting.AccountInfoActivity;
import com.syvanix.unicloudplatform.features.setting.ChangeNickActivity;
import com.syvanix.unicloudplatform.features.setting.MyActivity;
import com.syvanix.unicloudplatform.features.setting.SettingActivity;
import com.syvanix.unicloudplatform.features.welcome.WelcomeActivity;
import com.syvanix.unicloudplatform.view.Tips.TipsActivity;

import java.util.Map;

/**
 * Has no fields, so loadInto can run more than once. Each later call replaces the same keys with
 * new RouteMeta objects, because Map.put overwrites an existing entry.
 */
public class ARouter$$Group$$ui implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Every entry passes group "ui", which matches the first path segment, and the same trailing
    // -1 and Integer.MIN_VALUE arguments. Routes without declared parameters pass null, not an
    // empty map.
    atlas.put("/ui/account", RouteMeta.build(RouteType.ACTIVITY, AccountInfoActivity.class, "/ui/account", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/change_nick", RouteMeta.build(RouteType.ACTIVITY, ChangeNickActivity.class, "/ui/change_nick", "ui", new java.util.HashMap<String, Integer>(){{put("nickName", 8); }}, -1, Integer.MIN_VALUE));
    // The double-brace form creates an anonymous HashMap subclass and fills it in an instance
    // initializer. Here seven names get codes 8, 0 or 3; for example, appUrl gets 8 and type gets
    // 3.
    atlas.put("/ui/h5container", RouteMeta.build(RouteType.ACTIVITY, H5ContainerActivity.class, "/ui/h5container", "ui", new java.util.HashMap<String, Integer>(){{put("appIcon", 8); put("isHideTopRight", 0); put("isHideTitle", 0); put("appName", 8); put("appId", 8); put("appUrl", 8); put("type", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/ui/home", RouteMeta.build(RouteType.ACTIVITY, HomeActivity.class, "/ui/home", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity_bh.class, "/ui/login", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/my", RouteMeta.build(RouteType.ACTIVITY, MyActivity.class, "/ui/my", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/register", RouteMeta.build(RouteType.ACTIVITY, RegisterActivity.class, "/ui/register", "ui", new java.util.HashMap<String, Integer>(){{put("type", 3); }}, -1, Integer.MIN_VALUE));
    // The key is spelled "indetify", so callers must use that exact string or the lookup misses.
    atlas.put("/ui/register_card_indetify", RouteMeta.build(RouteType.ACTIVITY, RegisterCardIdentifyActivity.class, "/ui/register_card_indetify", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/register_indetify", RouteMeta.build(RouteType.ACTIVITY, RegisterIdentifyActivity.class, "/ui/register_indetify", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/resetpwd", RouteMeta.build(RouteType.ACTIVITY, ReSetpwdActivity.class, "/ui/resetpwd", "ui", new java.util.HashMap<String, Integer>(){{put("code", 8); put("phone", 8); put("type", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/ui/setting", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/ui/setting", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/tips", RouteMeta.build(RouteType.ACTIVITY, TipsActivity.class, "/ui/tips", "ui", new java.util.HashMap<String, Integer>(){{put("tipsPage", 3); }}, -1, Integer.MIN_VALUE));
    // Entries are keyed by path, so their order here matters only if the caller's map keeps
    // insertion order.
    atlas.put("/ui/welcome", RouteMeta.build(RouteType.ACTIVITY, WelcomeActivity.class, "/ui/welcome", "ui", null, -1, Integer.MIN_VALUE));
  }
}
