/*
 * Tests bank-card real-name identification end to end. An H5 bridge call opens the entry screen,
 * its bank option starts the card screen for a result, and that screen's step one collects phone,
 * name, ID and card number. Step two collects the SMS code and password, then registers and logs
 * in. The helpers chain in that order: openEntry, openCard, toStepTwo, with fill and scan acting
 * on step one. photo builds a PNG whose embedded text the scan turns into the card number. Results
 * flow back from the card screen to the entry screen through shadowed activity results.
 */
package com.syvanix.unicloudplatform.features.register;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvelor.platform.smartcityapi.domain.PersonInfoUtil;
import com.syvanix.unicloudplatform.AppConstans;
import com.syvanix.unicloudplatform.R;
import com.syvanix.unicloudplatform.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.util.zip.CRC32;

import static com.syvanix.unicloudplatform.TestApp.tap;
import static com.syvanix.unicloudplatform.TestApp.text;
import static com.syvanix.unicloudplatform.TestApp.toast;
import static com.syvanix.unicloudplatform.TestApp.type;
import static com.syvanix.unicloudplatform.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Real-name identification with a bank card, from the H5 page's openNativeActivity. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RegisterCardIdentifyTest {
    /**
     * Step one accepts this ID, and the tests type it in both letter cases.
     */
    private static final String ID = "11010519491231002X";
    /**
     * Used both typed and as the scanned text. Changing its last digit makes the screen refuse it.
     */
    private static final String CARD = "6222020200112233446";

    /**
     * Step one is marked by tv_first in the accent colour while tv_sec keeps its own colour, with
     * the step-one fragment added under its tag.
     */
    @Test
    public void entryOpensTheCardScreenAtStepOne() {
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
        // The card field is left empty and the ID is typed in lower case; the extras checked below
        // hold it upper-cased.
        fill(card, "13900000911", "张三", ID.toLowerCase(), "");
        ((CheckBox) card.findViewById(R.id.cb_agree)).setChecked(true);
        // With consent checked but no card number, next stays disabled until the scan fills the
        // number and shows the picture.
        assertFalse(card.findViewById(R.id.btn_next).isEnabled());
        scan(card, photo(card, "card.png", "card " + CARD + " end"));
        waitFor(() -> CARD.equals(text(card, R.id.et_id_no)));
        waitFor(() -> ((ImageView) card.findViewById(R.id.iv_pic)).getDrawable() != null);
        assertTrue(card.findViewById(R.id.btn_next).isEnabled());
        tap(card, R.id.btn_next);
        // Step two is detected by its password field appearing. The screen's own intent then holds
        // the step-one values as extras for step two to use, and tv_sec turns to the accent
        // colour.
        waitFor(() -> card.findViewById(R.id.et_pass) != null);
        Intent in = card.getIntent();
        assertEquals("张三", in.getStringExtra(RegisterCardIdentifyActivity.EXTRA_NAME));
        assertEquals(ID, in.getStringExtra(RegisterCardIdentifyActivity.EXTRA_IDCARD));
        assertEquals(CARD, in.getStringExtra(RegisterCardIdentifyActivity.EXTRA_CARD));
        assertEquals("13900000911", in.getStringExtra(RegisterCardIdentifyActivity.EXTRA_PHONE));
        assertEquals(card.getResources().getColor(R.color.colorAccent), ((TextView) card.findViewById(R.id.tv_sec)).getCurrentTextColor());
    }

    @Test
    public void stepTwoRegistersLogsInCertifiedAndClosesTheScreens() {
        RegisterIdentifyActivity entry = openEntry();
        RegisterCardIdentifyActivity card = toStepTwo(entry, "13900000912");
        tap(card, R.id.tv_code);
        // The toast confirms the send. The code label then counts down, and "59 s" is its first
        // value after one second.
        waitFor(() -> "验证码发送成功".equals(toast()));
        waitFor(() -> "59 s".equals(text(card, R.id.tv_code)));
        // The code typed is the one the test server last generated for this phone, so the server
        // accepts it.
        type(card, R.id.et_valid_date, TestApp.server().lastSmsCode("13900000912"));
        type(card, R.id.et_pass, "abc123");
        tap(card, R.id.btn_next);
        waitFor(card::isFinishing);
        // The card screen finishes with result 20002, and the saved user now has auth status "1"
        // and the typed mobile.
        assertEquals(20002, shadowOf(card).getResultCode());
        assertEquals("1", PersonInfoUtil.getUserInfo().getAuthStatus());
        assertEquals("13900000912", PersonInfoUtil.getUserInfo().getMobile());
        // Handing that result to the entry screen as if the card screen returned makes the entry
        // finish too, with result 112.
        shadowOf(entry).receiveResult(card.getIntent(), 20002, null);
        assertTrue(entry.isFinishing());
        assertEquals(112, shadowOf(entry).getResultCode());
    }

    @Test
    public void stepOneRulesTipsAndUnclearPhoto() throws Exception {
        RegisterCardIdentifyActivity card = openCard(openEntry());
        fill(card, "13900000913", "李四", ID, CARD);
        // All four fields are valid, so next here depends only on the consent box, and emptying a
        // field disables it again.
        assertFalse(card.findViewById(R.id.btn_next).isEnabled());
        ((CheckBox) card.findViewById(R.id.cb_agree)).setChecked(true);
        assertTrue(card.findViewById(R.id.btn_next).isEnabled());
        type(card, R.id.et_name, "");
        assertFalse(card.findViewById(R.id.btn_next).isEnabled());
        type(card, R.id.et_name, "李四");
        // The field-format checks run on the tap, in field order: phone, then ID, then card
        // number. Each stops at its toast, so only one field is wrong at a time.
        type(card, R.id.et_phone, "12900000913");
        tap(card, R.id.btn_next);
        assertEquals(card.getString(R.string.tips_phone), toast());
        type(card, R.id.et_phone, "13900000913");
        // This ID differs from ID only in its last character, and the screen refuses it.
        type(card, R.id.et_idcard, "110105194912310021");
        tap(card, R.id.btn_next);
        assertEquals("您输入的身份证有误", toast());
        type(card, R.id.et_idcard, ID);
        // The card number differs from CARD only in its last digit, and the screen refuses it.
        type(card, R.id.et_id_no, "6222020200112233445");
        tap(card, R.id.btn_next);
        assertEquals("您输入的银行卡有误", toast());

        // A photo whose text carries no number produces the unclear-photo toast and leaves the
        // typed number in place.
        scan(card, photo(card, "blur.png", "no number here"));
        waitFor(() -> "图片不清晰，请手输".equals(toast()));
        assertEquals("6222020200112233445", text(card, R.id.et_id_no));
    }

    @Test
    public void stepTwoTipsEyeAndRefusedCode() {
        RegisterCardIdentifyActivity card = toStepTwo(openEntry(), "13900000914");
        EditText pass = card.findViewById(R.id.et_pass);
        // The eye button toggles between plain text and password masking. After two taps the field
        // is back to a text password input with the password transformation.
        tap(card, R.id.fl_en_pass_visible);
        assertFalse(pass.getTransformationMethod() instanceof PasswordTransformationMethod);
        tap(card, R.id.fl_en_pass_visible);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, pass.getInputType());
        assertTrue(pass.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertFalse(card.findViewById(R.id.btn_next).isEnabled());
        // With a code and password typed, the three-character code is turned down with tips_code.
        type(card, R.id.et_valid_date, "123");
        type(card, R.id.et_pass, "abc123");
        tap(card, R.id.btn_next);
        assertEquals(card.getString(R.string.tips_code), toast());
        tap(card, R.id.tv_code);
        waitFor(() -> "验证码发送成功".equals(toast()));
        // Adds one to the real code modulo 10000 and pads to four digits, so the result always
        // differs and stays four digits. For example, "0427" becomes "0428" and "9999" becomes
        // "0000".
        String wrong = String.format("%04d", (Integer.parseInt(TestApp.server().lastSmsCode("13900000914")) + 1) % 10000);
        type(card, R.id.et_valid_date, wrong);
        // A password of three letters fails the password rule first, so that toast shows before
        // the code is ever checked.
        type(card, R.id.et_pass, "abc");
        tap(card, R.id.btn_next);
        assertEquals(card.getString(R.string.tips_pass_rule_login), toast());
        type(card, R.id.et_pass, "abc123");
        tap(card, R.id.btn_next);
        // With a valid password the request is made and the server refuses the code. The screen
        // stays open.
        waitFor(() -> "验证码错误".equals(toast()));
        assertFalse(card.isFinishing());
    }

    // ------------------------------------------------------------------ helpers

    /** Launcher → home tab's H5 page → UIApi.openNativeActivity("/ui/register_indetify"). */
    private static RegisterIdentifyActivity openEntry() {
        // The bridge call goes through the home tab's page object exactly as JavaScript would
        // invoke it. launchNext then builds the activity that call started.
        TestApp.call(TestApp.homePage(TestApp.home().get()), "UIApi.openNativeActivity", "{\"url\":\"/ui/register_indetify\"}");
        return TestApp.launchNext();
    }

    private static RegisterCardIdentifyActivity openCard(RegisterIdentifyActivity entry) {
        entry.findViewById(R.id.rtv_bank).performClick();
        // Tapping the bank option must start the card screen for a result with request code 20001.
        // That is why toStepTwo's caller can later feed a result back into the entry screen.
        ShadowActivity.IntentForResult started = shadowOf(entry).peekNextStartedActivityForResult();
        assertEquals(20001, started.requestCode);
        return TestApp.launchNext();
    }

    /**
     * Fills step one with valid values, agrees and taps next, then waits for step two's password
     * field. Each caller passes its own phone so registrations don't collide on the server.
     */
    private static RegisterCardIdentifyActivity toStepTwo(RegisterIdentifyActivity entry, String phone) {
        RegisterCardIdentifyActivity card = openCard(entry);
        fill(card, phone, "王五", ID, CARD);
        ((CheckBox) card.findViewById(R.id.cb_agree)).setChecked(true);
        tap(card, R.id.btn_next);
        waitFor(() -> card.findViewById(R.id.et_pass) != null);
        return card;
    }

    private static void fill(Activity a, String phone, String name, String id, String cardNo) {
        type(a, R.id.et_phone, phone);
        type(a, R.id.et_name, name);
        type(a, R.id.et_idcard, id);
        type(a, R.id.et_id_no, cardNo);
    }

    /** The scan asks for storage and camera; the user grants them, then chooses the photo in the picker. */
    private static void scan(Activity card, File photo) {
        tap(card, R.id.rl_scan_bank_card);
        TestApp.grant(card, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        TestApp.pick(card, photo);
    }

    /** A small PNG in the picker's folder whose bytes carry the given text (a tEXt chunk). */
    private static File photo(Activity a, String name, String text) throws Exception {
        // The pixels don't matter; a solid 40x25 image just gives a valid PNG to carry the chunk.
        Bitmap bitmap = Bitmap.createBitmap(40, 25, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        byte[] b = png.toByteArray();
        byte[] data = ("Comment\0" + text).getBytes("ISO-8859-1");
        // A PNG chunk is a 4-byte length, a 4-byte type, the data and a 4-byte CRC, hence 12 +
        // data.length. The data is the keyword "Comment", a zero byte, then the text in
        // ISO-8859-1, as tEXt requires.
        ByteBuffer chunk = ByteBuffer.allocate(12 + data.length).putInt(data.length).put("tEXt".getBytes("ISO-8859-1")).put(data);
        CRC32 crc = new CRC32();
        // The CRC covers the type and the data but not the length, so it starts at offset 4 and
        // spans 4 + data.length bytes.
        crc.update(chunk.array(), 4, 4 + data.length);
        chunk.putInt((int) crc.getValue());
        File file = new File(AppConstans.FilePath.getImageCacheFile(a), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The 8-byte signature plus the 25-byte IHDR chunk (4 length, 4 type, 13 data, 4 CRC)
            // make 33, and the text chunk must come after IHDR.
            out.write(b, 0, 33);  // signature and IHDR
            out.write(chunk.array());
            out.write(b, 33, b.length - 33);
        }
        return file;
    }
}
