/*
 * Robolectric tests that drive MainActivity through the ISDKRequirer it keeps in m_SDKMain. They
 * check what reaches UnityPlayer.messages and which dialogs, toasts and pages appear. Pages opened
 * for a result are answered through the shadow activity's receiveResult, which calls
 * onActivityResult.
 */
package com.ixtaren.zhangzu.huawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;

import com.huawei.hms.api.HuaweiMobileServicesUtil;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.games.BuoyClient;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.ixtaren.zhangzu.huawei.common.CipherUtil;
import com.lgame.sdk.ISDKRequirer;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * setup() in start takes the activity through create, start and resume. So the startup notice
 * dialog and the buoy already exist when each test begins.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private ISDKRequirer sdk;

    @Before
    public void start() {
        // The stand-ins' state is static and outlives a test.
        HuaweiIdAuthManager.signedIn = null;
        IapClient.ownedPurchaseData.clear();
        IapClient.ownedSignatures.clear();
        AppUpdateClient.storeVersionCode = 0;
        UnityPlayer.messages.clear();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        sdk = activity.m_SDKMain;
    }

    /**
     * Takes the next activity started for a result off the shadow's queue; null means no page has
     * been opened since the last call.
     */
    private IntentForResult nextPage() {
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    /**
     * A null account still answers RESULT_OK, but with no data Intent. This stands for a sign-in
     * page that gave back no account.
     */
    private void answer(IntentForResult page, String account) {
        shadowOf(activity).receiveResult(page.intent, Activity.RESULT_OK,
                account == null ? null : new Intent().putExtra(HuaweiIdAuthManager.EXTRA_ACCOUNT, account));
    }

    private String lastUnity() {
        return UnityPlayer.messages.get(UnityPlayer.messages.size() - 1);
    }

    private void signIn(String account) {
        sdk.Login();
        answer(nextPage(), account);
    }

    private void assertLatestDialog(String title, String message) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        assertEquals(message, shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void startHandsHmsTheAppAndShowsHealthNotice() {
        assertSame(activity.getApplication(), HuaweiMobileServicesUtil.application);
        assertTrue(BuoyClient.showing);
        assertEquals("Zhangzu", activity.getTitle().toString());
        assertLatestDialog(activity.getString(R.string.app_name), activity.getString(R.string.warring_company_fkdy));
    }

    @Test
    public void customDataNamesTheChannel() throws Exception {
        JSONObject data = new JSONObject(sdk.GetCustomData());
        assertEquals("Huawei", data.getString("Channel"));
        assertFalse(data.getBoolean("IsHasPayServer"));
    }

    @Test
    public void initShowsUpdateDialogOnlyForNewerVersion() {
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        // Store version 166 leaves the startup notice as the latest dialog, while 167 opens one
        // naming 167. So the update threshold lies between these two values.
        AppUpdateClient.storeVersionCode = 166;
        sdk.Init();
        assertSame(notice, ShadowAlertDialog.getLatestAlertDialog());
        AppUpdateClient.storeVersionCode = 167;
        sdk.Init();
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("167"));
    }

    @Test
    public void loginThroughSignInPageThenSilently() throws Exception {
        sdk.Login();
        IntentForResult page = nextPage();
        // 8888 is the request code that Login uses for the sign-in page.
        assertEquals(8888, page.requestCode);
        // The buoy is cleared here so that the later assertTrue shows signing in brings it back.
        BuoyClient.showing = false;
        answer(page, "alice");
        // Each recorded message has a prefix before ": " and the JSON after it. The first message
        // is CanLoading with no Data key, and it comes before the Login callback.
        assertEquals("{\"CallBack\":\"CanLoading\"}", UnityPlayer.messages.get(0).split(": ", 2)[1]);
        JSONObject login = new JSONObject(lastUnity().split(": ", 2)[1]);
        assertEquals("Login", login.getString("CallBack"));
        // The Data string is itself JSON, so it is parsed a second time to read loginId, which
        // must equal the account's open id.
        assertEquals(new AuthHuaweiId("alice").getOpenId(),
                new JSONObject(login.getString("Data")).getString("loginId"));
        assertTrue(BuoyClient.showing);

        sdk.Login();
        // With an account already signed in, Login opens no page. The total of four messages
        // counts the callbacks from both logins.
        assertNull(nextPage());
        assertEquals(4, UnityPlayer.messages.size());
    }

    @Test
    public void cancelledSignInOpensThePageAgain() {
        sdk.Login();
        answer(nextPage(), null);
        // An answer without an account reopens the sign-in page and sends nothing to Unity.
        assertEquals(8888, nextPage().requestCode);
        assertTrue(UnityPlayer.messages.isEmpty());
    }

    @Test
    public void payOpensPaymentPageAndUnpaidDeliversNothing() {
        signIn("bob");
        int sent = UnityPlayer.messages.size();
        // PayCode becomes the payment page's productId extra, and that page is opened with request
        // code 6666.
        sdk.Pay("{\"PayCode\":\"gem_60\"}");
        IntentForResult page = nextPage();
        assertEquals(6666, page.requestCode);
        assertEquals("gem_60", page.intent.getStringExtra("productId"));
        // payPageAnswer carries returnCode CANCELLED, so this unpaid result must leave the message
        // count unchanged.
        shadowOf(activity).receiveResult(page.intent, Activity.RESULT_CANCELED, IapClient.payPageAnswer());
        assertEquals(sent, UnityPlayer.messages.size());
    }

    @Test
    public void payBeforeSignInStartsLogin() {
        sdk.Pay("{\"PayCode\":\"gem_60\"}");
        assertEquals(8888, nextPage().requestCode);
    }

    @Test
    public void emptyPayCodeShowsFailureToast() {
        signIn("bob");
        // "{}" has no PayCode, so PayInfo's optString gives "". createPurchaseIntent then fails
        // with INVALID_PRODUCT, and a toast shows that code instead of a page opening.
        sdk.Pay("{}");
        assertNull(nextPage());
        assertEquals("---支付失败--  returnCode== " + IapClient.INVALID_PRODUCT, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ownedPurchaseIsNotDeliveredWithoutTheAppKey() throws Exception {
        KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        // developerPayload carries the game's pay parameters as a JSON string nested inside the
        // purchase JSON, which is why it is escaped twice.
        String data = "{\"purchaseToken\":\"t1\",\"developerPayload\":\"{\\\"PayCode\\\":\\\"gem_60\\\"}\"}";
        String publicKey = Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());
        Signature signer = Signature.getInstance("SHA256WithRSA");
        signer.initSign(keys.getPrivate());
        signer.update(data.getBytes(StandardCharsets.UTF_8));
        String sign = Base64.getEncoder().encodeToString(signer.sign());

        assertTrue(CipherUtil.doCheck(data, sign, publicKey, activity));
        assertFalse(CipherUtil.doCheck(data.replace("t1", "t2"), sign, publicKey, activity));

        signIn("bob");
        int sent = UnityPlayer.messages.size();
        IapClient.ownedPurchaseData.add(data);
        IapClient.ownedSignatures.add(sign);
        // The purchase is signed with a freshly made key pair rather than the app's key. So
        // OnGameStart sends Unity nothing and does not consume the purchase, and the entry stays.
        sdk.OnGameStart();
        assertEquals(sent, UnityPlayer.messages.size());
        assertEquals(1, IapClient.ownedPurchaseData.size());
    }

    @Test
    public void logoutClearsDataAndFinishes() {
        // The parent of the external cache directory is the app's external data folder. Logout
        // must delete it as well as finish the activity.
        File data = activity.getExternalCacheDir().getParentFile();
        signIn("bob");
        sdk.Logout();
        assertTrue(lastUnity().contains("\"CallBack\":\"LoginOut\""));
        assertFalse(data.exists());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void logoutWhenNotSignedInSaysSo() {
        sdk.Logout();
        // With no account signed in, Logout only shows a toast and keeps the activity open.
        assertEquals("已经注销", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void exitTellsUnity() {
        sdk.Exit();
        assertTrue(lastUnity().endsWith("{\"CallBack\":\"ExitGame\"}"));
    }

    @Test
    public void callEventMovesPictureAndShowsNotices() throws Exception {
        File shot = new File(activity.getFilesDir(), "shot.png");
        assertTrue(shot.createNewFile());
        // Event 100 moves the given file into public Pictures, event 7 shows nothing, and events
        // 101 and 102 each show the startup notice again.
        sdk.CallEvent(100, shot.getPath());
        assertFalse(shot.exists());
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "shot.png").exists());

        AlertDialog last = ShadowAlertDialog.getLatestAlertDialog();
        sdk.CallEvent(7, "");
        assertSame(last, ShadowAlertDialog.getLatestAlertDialog());
        for (int event : new int[] {101, 102}) {
            sdk.CallEvent(event, "");
            assertTrue(last != ShadowAlertDialog.getLatestAlertDialog());
            last = ShadowAlertDialog.getLatestAlertDialog();
            assertLatestDialog(activity.getString(R.string.app_name), activity.getString(R.string.warring_company_fkdy));
        }
    }

    @Test
    public void moveMissingPictureShowsFailure() {
        // A missing source file makes the move throw, which shows the failure toast.
        sdk.CallEvent(100, "/no/such/shot.png");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("保存失败"));
    }

    @Test
    public void pauseHidesBuoyAndResumeShowsIt() {
        controller.pause();
        assertFalse(BuoyClient.showing);
        controller.resume();
        assertTrue(BuoyClient.showing);
    }
}
