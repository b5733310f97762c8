/*
 * Robolectric tests drive the profile screen reached from the main screen's account tab: account
 * details, avatar from the gallery or camera with cropping and upload, nickname and email editing,
 * and binding or unbinding social accounts. `openProfile` logs in, opens the main screen on tab 3,
 * follows its edit button and waits until the profile data has arrived. Screens started for a
 * result are run by hand with `launch`, and their result is fed back through `receiveResult`,
 * standing in for the system. Several tests then clear the server's tokens to check that each kind
 * of request opens the session-expired dialog.
 */
package net.lannevio.gold.rusher.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import backend.BackendServer;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.soundcloud.android.crop.CropImageActivity;
import com.umeng.facebook.FacebookActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import net.lannevio.gold.rusher.app.activity.me.EditBindEmailActivity;
import net.lannevio.gold.rusher.app.activity.me.EditPersonalActivity;
import net.lannevio.gold.rusher.app.activity.me.EditPersonalNameActivity;
import net.lannevio.gold.rusher.app.util.UserPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ProfileTest extends AppHarness {

    /**
     * Set by `openProfile` and kept so a test can pause and resume the main screen afterwards.
     */
    private ActivityController<MainActivity> main;

    /** The account tab of the main screen, then its edit button. */
    private EditPersonalActivity openProfile(String phone, String pwd) {
        loginAs(phone, pwd);
        termsAccepted();
        // The "selectViewPosition" extra of 3 opens the main screen straight on the account tab.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("selectViewPosition", 3);
        main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        waitUntil(() -> main.get().findViewById(R.id.btn_edit_user).isShown());
        main.get().findViewById(R.id.btn_edit_user).performClick();
        EditPersonalActivity profile = follow(main.get(), EditPersonalActivity.class);
        // The phone number shows only after the profile reply, so the other fields are filled once
        // this returns.
        waitUntil(() -> text(profile, R.id.tv_phone).equals(phone));
        return profile;
    }

    @Test
    public void profileShowsAccountAndBindings() {
        // Key "4" is the QQ binding, as the QQ field's expected text shows; the other keys stay
        // empty and read "Not bound".
        BackendServer.store().user(1).social.put("4", new String[]{"qq-1", "QQ Demo"});
        EditPersonalActivity profile = openProfile("13800000000", "gold1234");
        assertEquals("Demo", text(profile, R.id.tv_name));
        assertEquals("demo@backend.example", text(profile, R.id.tv_email));
        assertEquals("QQ Demo", text(profile, R.id.tv_qq));
        assertEquals("Not bound", text(profile, R.id.tv_wetchat));
        assertEquals("Not bound", text(profile, R.id.tv_webo));
        assertEquals("Not bound", text(profile, R.id.tv_fac));
        // the seeded 64x32 avatar, cut round
        ImageView avatar = profile.findViewById(R.id.iv_img_title);
        // Glide loads the avatar asynchronously, and the drawable may wrap the bitmap, so the test
        // waits on `getCurrent()`.
        waitUntil(() -> avatar.getDrawable().getCurrent() instanceof GlideBitmapDrawable);
        assertEquals(32, ((GlideBitmapDrawable) avatar.getDrawable().getCurrent()).getBitmap().getWidth());
        assertEquals(32, ((GlideBitmapDrawable) avatar.getDrawable().getCurrent()).getBitmap().getHeight());
    }

    @Test
    public void galleryImageIsCroppedUploadedAndShown() throws Exception {
        EditPersonalActivity profile = openProfile("13800000000", "gold1234");
        IntentForResult pick = choosePhoto(profile, R.id.ll_take_pic);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File picked = new File(profile.getFilesDir(), "picked.png");
        writeImage(picked, 400, 200);
        // Hands the profile a gallery result pointing at the written file, as the system picker
        // would.
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        crop(profile);
        // The upload is done once the stored image URL names an uploaded avatar file for user 1,
        // and the store and the saved preference agree.
        waitUntil(() -> UserPrefs.getInstance().getUserImg().contains("/files/avatar-1-"));
        assertEquals(BackendServer.store().user(1).userImg, UserPrefs.getInstance().getUserImg());
        // 400x200 cropped square, scaled to fit 240x120: shown 120x120
        ImageView avatar = profile.findViewById(R.id.iv_img_title);
        waitUntil(() -> avatar.getDrawable().getCurrent() instanceof GlideBitmapDrawable
                && ((GlideBitmapDrawable) avatar.getDrawable().getCurrent()).getBitmap().getWidth() == 120);
    }

    @Test
    public void cameraShotThatCannotBeCroppedToastsTheCropError() {
        Robolectric.buildContentProvider(MediaScanner.class).create(MediaStore.AUTHORITY);
        EditPersonalActivity profile = openProfile("13800000000", "gold1234");
        IntentForResult capture = choosePhoto(profile, R.id.ll_camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // the camera fails to save its shot
        assertTrue(new File(((Uri) capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).delete());
        shadowOf(profile).receiveResult(capture.intent, Activity.RESULT_OK, null);
        crop(profile);
        // The crop error's text is toasted, ending in the missing-file message.
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("(No such file or directory)"));
        // The avatar in the store was never replaced by an uploaded file.
        assertFalse(BackendServer.store().user(1).userImg.contains("/files/"));
    }

    @Test
    public void nicknameIsSavedAndShownOnProfileAndAccountPanel() {
        EditPersonalActivity profile = openProfile("13800000000", "gold1234");
        profile.findViewById(R.id.rl_user_name).performClick();
        IntentForResult request = shadowOf(profile).getNextStartedActivityForResult();
        // The edit screen is given the current name to prefill.
        assertEquals("Demo", request.intent.getStringExtra("name"));
        EditPersonalNameActivity edit = launch(EditPersonalNameActivity.class, request.intent);
        ((EditText) edit.findViewById(R.id.et_email_number)).setText("");
        edit.findViewById(R.id.bt_confirm).performClick();
        // An empty name is refused locally with a toast.
        assertEquals("Please enter a user name", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.et_email_number)).setText("Goldie");
        edit.findViewById(R.id.bt_confirm).performClick();
        waitUntil(edit::isFinishing);
        // Result code 100 with the result intent is what the profile reads to show the new name.
        assertEquals(100, shadowOf(edit).getResultCode());
        shadowOf(profile).receiveResult(request.intent, 100, shadowOf(edit).getResultIntent());
        assertEquals("Goldie", text(profile, R.id.tv_name));
        assertEquals("Goldie", BackendServer.store().user(1).name);
        // Pausing and resuming the main screen makes the account panel reload and show the new
        // name.
        main.pause().resume();
        waitUntil(() -> texts(main.get().getWindow().getDecorView()).contains("Goldie"));
    }

    @Test
    public void emailIsBoundThenShownAndEmptyOneRefused() {
        // The second account, which has no email.
        EditPersonalActivity profile = openProfile("13900000000", "silver5678");
        assertEquals("Not bound", text(profile, R.id.tv_email));
        profile.findViewById(R.id.rl_user_email).performClick();
        IntentForResult request = shadowOf(profile).getNextStartedActivityForResult();
        EditBindEmailActivity edit = launch(EditBindEmailActivity.class, request.intent);
        assertEquals("Bind email", text(edit, R.id.tv_title));
        edit.findViewById(R.id.bt_confirm).performClick();
        // Confirming with no address only toasts.
        assertEquals("Please enter an email address", ShadowToast.getTextOfLatestToast());
        settle(0); // ButterKnife's click debounce resets on the main looper
        ((EditText) edit.findViewById(R.id.et_email_number)).setText("silver@backend.example");
        edit.findViewById(R.id.bt_confirm).performClick();
        waitUntil(edit::isFinishing);
        assertEquals("OK", ShadowToast.getTextOfLatestToast());
        assertEquals("silver@backend.example", BackendServer.store().user(2).email);
        // Passes on whatever result the edit screen set, so the profile shows what it actually
        // returned.
        shadowOf(profile).receiveResult(request.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        waitUntil(() -> text(profile, R.id.tv_email).equals("silver@backend.example"));
        profile.findViewById(R.id.rl_user_email).performClick();
        // Once an email is bound, the edit screen is opened with "isEmailBind" set.
        assertTrue(shadowOf(profile).getNextStartedActivityForResult().intent.getBooleanExtra("isEmailBind", false));
    }

    @Test
    public void facebookAccountIsBoundAfterConfirm() {
        // The property supplies the account id and name, split at "|", that the sign-in returns;
        // the test expects it stored under key "16" and shown as "Face Demo".
        System.setProperty("umeng.account.FACEBOOK", "fb-1|Face Demo");
        EditPersonalActivity profile = openProfile("13800000000", "gold1234");
        profile.findViewById(R.id.rl_user_fac).performClick();
        confirm("Bind Facebook");
        answerFacebook(profile, true);
        waitUntil(() -> text(profile, R.id.tv_fac).equals("Face Demo"));
        assertEquals("Bound successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("fb-1", BackendServer.store().user(1).social.get("16")[0]);
    }

    @Test
    public void failedOrCancelledSignInToastsAndBindsNothing() {
        EditPersonalActivity profile = openProfile("13800000000", "gold1234");
        // QQ not installed
        profile.findViewById(R.id.rl_user_qq).performClick();
        confirm("Bind QQ");
        // With no property for QQ the sign-in fails and only a toast follows.
        waitUntil(() -> "Binding failed".equals(ShadowToast.getTextOfLatestToast()));
        // the user backs out of the Facebook sign-in
        System.setProperty("umeng.account.FACEBOOK", "fb-1|Face Demo");
        profile.findViewById(R.id.rl_user_fac).performClick();
        confirm("Bind Facebook");
        // A RESULT_CANCELED reply counts as backing out and gives a different toast.
        answerFacebook(profile, false);
        waitUntil(() -> "Binding cancelled".equals(ShadowToast.getTextOfLatestToast()));
        // Neither attempt left any binding in the store.
        assertTrue(BackendServer.store().user(1).social.isEmpty());
        assertEquals("Not bound", text(profile, R.id.tv_fac));
    }

    @Test
    public void weiboAccountIsUnboundAfterConfirm() {
        // Key "0" is the Weibo binding.
        BackendServer.store().user(1).social.put("0", new String[]{"wb-1", "Weibo Demo"});
        EditPersonalActivity profile = openProfile("13800000000", "gold1234");
        assertEquals("Weibo Demo", text(profile, R.id.tv_webo));
        profile.findViewById(R.id.rl_user_webo).performClick();
        confirm("Unbind Weibo");
        waitUntil(() -> text(profile, R.id.tv_webo).equals("Not bound"));
        assertEquals("OK", ShadowToast.getTextOfLatestToast());
        // Unbinding removes the key entirely rather than blanking it.
        assertNull(BackendServer.store().user(1).social.get("0"));
    }

    @Test
    public void staleSessionOnProfileOpensExpiredDialogThatLogsOut() throws Exception {
        BackendServer.store().user(1).social.put("4", new String[]{"qq-1", "QQ Demo"});
        System.setProperty("umeng.account.WEIXIN", "wx-1|Wei Demo");
        EditPersonalActivity profile = openProfile("13800000000", "gold1234");
        // From here every request carries a token the server no longer knows.
        BackendServer.store().tokens.clear();
        String expired = "Your session has expired, please log in again";
        // unbind
        profile.findViewById(R.id.rl_user_qq).performClick();
        confirm("Unbind QQ");
        waitUntil(() -> expiredDialogShows(expired));
        // Each refusal opens a new dialog; dismissing it lets the next action's dialog be found as
        // the latest.
        ShadowDialog.getLatestDialog().dismiss();
        // bind
        profile.findViewById(R.id.rl_user_wetchat).performClick();
        confirm("Bind WeChat");
        waitUntil(() -> expiredDialogShows(expired));
        ShadowDialog.getLatestDialog().dismiss();
        // avatar upload
        IntentForResult pick = choosePhoto(profile, R.id.ll_take_pic);
        File picked = new File(profile.getFilesDir(), "picked.png");
        writeImage(picked, 100, 100);
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        crop(profile);
        waitUntil(() -> expiredDialogShows(expired));
        // The refused unbind left the QQ binding on screen.
        assertEquals("QQ Demo", text(profile, R.id.tv_qq));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK");
        Intent back = shadowOf(profile).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(3, back.getIntExtra("selectViewPosition", 0));
        // OK returns to the main screen's account tab with the token cleared and the user logged
        // out.
        assertEquals("", UserPrefs.getInstance().getToken());
        assertFalse(UserPrefs.getInstance().isLoggedIn());
    }

    @Test
    public void staleSessionOnOpeningProfileOrSavingNameOrEmailOpensExpiredDialog() {
        loginAs("13800000000", "gold1234");
        BackendServer.store().tokens.clear();
        String expired = "Your session has expired, please log in again";
        // Opening the profile alone sends a request, which the server refuses.
        launch(EditPersonalActivity.class);
        waitUntil(() -> expiredDialogShows(expired));
        EditPersonalNameActivity name = launch(EditPersonalNameActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditPersonalNameActivity.class).putExtra("name", "Goldie"));
        name.findViewById(R.id.bt_confirm).performClick();
        waitUntil(() -> expiredDialogShows(expired));
        // A refused name save keeps the edit screen open.
        assertFalse(name.isFinishing());
        EditBindEmailActivity email = launch(EditBindEmailActivity.class);
        ((EditText) email.findViewById(R.id.et_email_number)).setText("demo2@backend.example");
        email.findViewById(R.id.bt_confirm).performClick();
        waitUntil(() -> expiredDialogShows(expired));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK");
        // Name and email in the store are unchanged after the refused saves.
        assertEquals(MainActivity.class.getName(), shadowOf(email).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Demo", BackendServer.store().user(1).name);
        assertEquals("demo@backend.example", BackendServer.store().user(1).email);
    }

    private static IntentForResult choosePhoto(EditPersonalActivity profile, int button) {
        profile.findViewById(R.id.iv_img_title).performClick();
        // Clicking the avatar opens a popup, whose gallery or camera row then starts the picker.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(button).performClick();
        return shadowOf(profile).getNextStartedActivityForResult();
    }

    /** The host runs the crop screen the profile asked for and hands its result back. */
    private static void crop(EditPersonalActivity profile) {
        IntentForResult crop = shadowOf(profile).getNextStartedActivityForResult();
        // The crop screen sets its result as soon as it is launched, so that result is passed
        // straight back to the profile.
        CropImageActivity cropper = launch(CropImageActivity.class, crop.intent);
        shadowOf(profile).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
    }

    private static void answerFacebook(EditPersonalActivity profile, boolean signIn) {
        IntentForResult request = shadowOf(profile).getNextStartedActivityForResult();
        // Binding Facebook must start the Facebook sign-in screen for a result.
        assertEquals(FacebookActivity.class.getName(), request.intent.getComponent().getClassName());
        if (signIn) {
            FacebookActivity facebook = launch(FacebookActivity.class, request.intent);
            shadowOf(profile).receiveResult(request.intent, shadowOf(facebook).getResultCode(), shadowOf(facebook).getResultIntent());
        } else {
            shadowOf(profile).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        }
    }

    private static void writeImage(File file, int width, int height) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        // A blank bitmap of the given size, written as a PNG; quality 100 is ignored for PNG.
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    /** Confirms the bind/unbind dialog that asks the given question. */
    private static void confirm(String question) {
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(dialog).contains(question));
        clickText(dialog, "Confirm");
    }

    private static boolean expiredDialogShows(String message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Safe when no dialog has been shown yet, and it skips dialogs already dismissed.
        return dialog != null && dialog.isShowing() && texts(dialog.getWindow().getDecorView()).contains(message);
    }

    /** The device's media scanner, asked when a camera intent carries a file Uri; it keeps the Uri. */
    public static class MediaScanner extends ContentProvider {
        /**
         * Answers every method the same way, wrapping the given path as a file Uri under
         * EXTRA_STREAM.
         */
        public Bundle call(String method, String path, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            return out;
        }
        /**
         * The remaining operations return nothing; only `call` is used.
         */
        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

}
