package com.syvanix.unicloudplatform.features.register;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvelor.platform.dsbridge.lib_dsbridge.DWebView;
import com.ralvelor.platform.smartcityapi.domain.PersonInfoUtil;
import com.syvanix.unicloudplatform.AppConstans;
import com.syvanix.unicloudplatform.R;
import com.syvanix.unicloudplatform.TestApp;
import com.syvanix.unicloudplatform.features.main.fragment.H5ContainerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.util.zip.CRC32;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs J16-J18: real-name identification with a bank card, from the H5 page's openNativeActivity. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RegisterCardIdentifyTest {
    private static final String ID = "11010519491231002X";
    private static final String CARD = "6222020200112233446";

    @Test
    public void entryOpensTheCardScreenAtStepOne() throws Exception {
        RegisterCardIdentifyActivity card = openCard(openEntry());
        int accent = card.getResources().getColor(R.color.colorAccent);
        assertEquals(accent, ((TextView) card.findViewById(R.id.tv_first)).getCurrentTextColor());
        assertEquals(card.getResources().getColor(R.color.tv_sec), ((TextView) card.findViewById(R.id.tv_sec)).getCurrentTextColor());
        assertNotNull(card.getSupportFragmentManager().findFragmentByTag("RegisterCardIdentify1Fragment"));
        assertTrue(TestApp.texts(card.getWindow().getDecorView()).contains("银联卡实名认证"));
    }

    @Test
    public void stepOneReadsTheScannedCardAndPassesTheBankCheck() throws Exception {
        RegisterCardIdentifyActivity card = openCard(openEntry());
        fill(card, "13900000911", "张三", ID.toLowerCase(), "");
        ((CheckBox) card.findViewById(R.id.cb_agree)).setChecked(true);
        assertFalse(card.findViewById(R.id.btn_next).isEnabled());
        click(card, R.id.rl_scan_bank_card);
        grant(card);
        pick(card, photo(card, "card.png", "card " + CARD + " end"));
        waitFor(() -> CARD.equals(text(card, R.id.et_id_no)));
        waitFor(() -> ((ImageView) card.findViewById(R.id.iv_pic)).getDrawable() != null);
        assertTrue(card.findViewById(R.id.btn_next).isEnabled());
        click(card, R.id.btn_next);
        waitFor(() -> card.findViewById(R.id.et_pass) != null);
        Intent in = card.getIntent();
        assertEquals("张三", in.getStringExtra(RegisterCardIdentifyActivity.EXTRA_NAME));
        assertEquals(ID, in.getStringExtra(RegisterCardIdentifyActivity.EXTRA_IDCARD));
        assertEquals(CARD, in.getStringExtra(RegisterCardIdentifyActivity.EXTRA_CARD));
        assertEquals("13900000911", in.getStringExtra(RegisterCardIdentifyActivity.EXTRA_PHONE));
        assertEquals(card.getResources().getColor(R.color.colorAccent), ((TextView) card.findViewById(R.id.tv_sec)).getCurrentTextColor());
    }

    @Test
    public void stepTwoRegistersLogsInCertifiedAndClosesTheScreens() throws Exception {
        RegisterIdentifyActivity entry = openEntry();
        RegisterCardIdentifyActivity card = toStepTwo(entry, "13900000912");
        click(card, R.id.tv_code);
        waitFor(() -> "验证码发送成功".equals(toast()));
        assertEquals("60 s", text(card, R.id.tv_code));
        waitFor(() -> "59 s".equals(text(card, R.id.tv_code)));
        setText(card, R.id.et_valid_date, TestApp.server().lastSmsCode("13900000912"));
        setText(card, R.id.et_pass, "abc123");
        click(card, R.id.btn_next);
        waitFor(card::isFinishing);
        assertEquals(20002, shadowOf(card).getResultCode());
        assertEquals("1", PersonInfoUtil.getUserInfo().getAuthStatus());
        assertEquals("13900000912", PersonInfoUtil.getUserInfo().getMobile());
        shadowOf(entry).receiveResult(card.getIntent(), 20002, null);
        assertTrue(entry.isFinishing());
        assertEquals(112, shadowOf(entry).getResultCode());
    }

    @Test
    public void stepOneRulesTipsAndUnclearPhoto() throws Exception {
        RegisterCardIdentifyActivity card = openCard(openEntry());
        fill(card, "13900000913", "李四", ID, CARD);
        assertFalse(card.findViewById(R.id.btn_next).isEnabled());
        ((CheckBox) card.findViewById(R.id.cb_agree)).setChecked(true);
        assertTrue(card.findViewById(R.id.btn_next).isEnabled());
        setText(card, R.id.et_name, "");
        assertFalse(card.findViewById(R.id.btn_next).isEnabled());
        setText(card, R.id.et_name, "李四");
        setText(card, R.id.et_phone, "12900000913");
        click(card, R.id.btn_next);
        assertEquals(card.getString(R.string.tips_phone), toast());
        setText(card, R.id.et_phone, "13900000913");
        setText(card, R.id.et_idcard, "110105194912310021");
        click(card, R.id.btn_next);
        assertEquals("您输入的身份证有误", toast());
        setText(card, R.id.et_idcard, ID);
        setText(card, R.id.et_id_no, "6222020200112233445");
        click(card, R.id.btn_next);
        assertEquals("您输入的银行卡有误", toast());

        click(card, R.id.rl_scan_bank_card);
        grant(card);
        pick(card, photo(card, "blur.png", "no number here"));
        waitFor(() -> "图片不清晰，请手输".equals(toast()));
        assertEquals("6222020200112233445", text(card, R.id.et_id_no));
    }

    @Test
    public void stepTwoTipsEyeAndRefusedCode() throws Exception {
        RegisterCardIdentifyActivity card = toStepTwo(openEntry(), "13900000914");
        EditText pass = card.findViewById(R.id.et_pass);
        click(card, R.id.fl_en_pass_visible);
        assertFalse(pass.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(card, R.id.fl_en_pass_visible);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, pass.getInputType());
        assertTrue(pass.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertFalse(card.findViewById(R.id.btn_next).isEnabled());
        setText(card, R.id.et_valid_date, "123");
        setText(card, R.id.et_pass, "abc123");
        click(card, R.id.btn_next);
        assertEquals(card.getString(R.string.tips_code), toast());
        click(card, R.id.tv_code);
        waitFor(() -> "验证码发送成功".equals(toast()));
        String wrong = String.format("%04d", (Integer.parseInt(TestApp.server().lastSmsCode("13900000914")) + 1) % 10000);
        setText(card, R.id.et_valid_date, wrong);
        setText(card, R.id.et_pass, "abc");
        click(card, R.id.btn_next);
        assertEquals(card.getString(R.string.tips_pass_rule_login), toast());
        setText(card, R.id.et_pass, "abc123");
        click(card, R.id.btn_next);
        waitFor(() -> "验证码错误".equals(toast()));
        assertFalse(card.isFinishing());
    }

    // ------------------------------------------------------------------ helpers

    /** Launcher → home tab's H5 page → UIApi.openNativeActivity("/ui/register_indetify"). */
    private static RegisterIdentifyActivity openEntry() throws Exception {
        TestApp.server();
        Intent launcher = TestApp.app().getPackageManager().getLaunchIntentForPackage(TestApp.app().getPackageName());
        FragmentActivity home = (FragmentActivity) Robolectric.buildActivity(activityClass(launcher), launcher).setup().get();
        TestApp.idle();
        while (shadowOf(TestApp.app()).getNextStartedActivity() != null) {
            // the splash the launcher opens over itself is not this job
        }
        DWebView web = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof H5ContainerFragment && f.getView() != null) {
                web = find(f.getView(), DWebView.class);
                break;
            }
        }
        DWebView.JsBridge bridge = (DWebView.JsBridge) shadowOf((WebView) web.getView()).getJavascriptInterface("_dsbridge");
        bridge.call("UIApi.openNativeActivity",
                "{\"data\":{\"appKey\":\"k\",\"version\":\"1\",\"data\":{\"url\":\"/ui/register_indetify\"}},\"_dscbstub\":\"dscb0\"}");
        waitFor(() -> shadowOf(TestApp.app()).peekNextStartedActivity() != null);
        return TestApp.launchNext();
    }

    private static RegisterCardIdentifyActivity openCard(RegisterIdentifyActivity entry) throws Exception {
        entry.findViewById(R.id.rtv_bank).performClick();
        ShadowActivity.IntentForResult started = shadowOf(entry).peekNextStartedActivityForResult();
        assertEquals(20001, started.requestCode);
        return TestApp.launchNext();
    }

    private static RegisterCardIdentifyActivity toStepTwo(RegisterIdentifyActivity entry, String phone) throws Exception {
        RegisterCardIdentifyActivity card = openCard(entry);
        fill(card, phone, "王五", ID, CARD);
        ((CheckBox) card.findViewById(R.id.cb_agree)).setChecked(true);
        click(card, R.id.btn_next);
        waitFor(() -> card.findViewById(R.id.et_pass) != null);
        return card;
    }

    private static void fill(Activity a, String phone, String name, String id, String cardNo) {
        setText(a, R.id.et_phone, phone);
        setText(a, R.id.et_name, name);
        setText(a, R.id.et_idcard, id);
        setText(a, R.id.et_id_no, cardNo);
    }

    /** The user grants the permissions at the prompt; the result comes back as Android delivers it. */
    private static void grant(FragmentActivity a) {
        ShadowActivity.PermissionsRequest req = shadowOf(a).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, req.requestedPermissions[0]);
        assertEquals(Manifest.permission.CAMERA, req.requestedPermissions[1]);
        shadowOf(TestApp.app()).getNextStartedActivity(); // the system's prompt
        shadowOf(TestApp.app()).grantPermissions(req.requestedPermissions);
        a.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, new int[]{0, 0});
    }

    /** In the picker the photo is chosen; its result goes back to the card screen. */
    private static void pick(FragmentActivity a, File photo) {
        Activity picker = TestApp.launchNext();
        ListView list = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < list.getCount(); i++) {
            if (photo.getPath().equals(list.getItemAtPosition(i))) {
                list.performItemClick(null, i, i);
            }
        }
        assertTrue(picker.isFinishing());
        shadowOf(a).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** A small PNG in the picker's folder whose bytes carry the given text (a tEXt chunk). */
    private static File photo(Activity a, String name, String text) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 25, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        byte[] b = png.toByteArray();
        byte[] data = ("Comment\0" + text).getBytes("ISO-8859-1");
        ByteBuffer chunk = ByteBuffer.allocate(12 + data.length).putInt(data.length).put("tEXt".getBytes("ISO-8859-1")).put(data);
        CRC32 crc = new CRC32();
        crc.update(chunk.array(), 4, 4 + data.length);
        chunk.putInt((int) crc.getValue());
        File file = new File(AppConstans.FilePath.getImageCacheFile(a), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(b, 0, 33);  // signature and IHDR
            out.write(chunk.array());
            out.write(b, 33, b.length - 33);
        }
        return file;
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        TestApp.idle();
    }

    private static void setText(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        String s = ShadowToast.getTextOfLatestToast();
        return s != null && !s.isEmpty() ? s : t == null ? null : String.join("", TestApp.texts(t.getView()));
    }

    private static void waitFor(java.util.function.BooleanSupplier c) {
        TestApp.waitFor(c);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent i) {
        try {
            return (Class<? extends Activity>) Class.forName(i.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static <T> T find(View v, Class<T> cls) {
        if (cls.isInstance(v)) {
            return cls.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), cls);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }
}
