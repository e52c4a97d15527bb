/*
 * Drives the member centre screens under Robolectric against ShopServer: the login prompt and rows
 * of the centre, the customer service screen, the about screen, and the profile's avatar and
 * nickname changes. Each test builds activities directly, then pops the next started Intent from
 * the activity's shadow to see where a click led. It hands results back with receiveResult, as if
 * the user had returned from that screen. Album is registered under the "media" authority and
 * answers the profile's lookup of a picked image, turning a content URI into a file path.
 * Album.path is static and shared, so it must be set before the profile queries the provider.
 */
package com.valrilor.ss.ui.activity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import com.valrilor.ss.R;
import com.valrilor.ss.ShopServer;
import com.valrilor.ss.bean.Contact;
import com.valrilor.ss.bean.Member;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Member centre, customer service, about, profile, avatar and nickname. A new member's
 * nickname is 用户 and the last four digits of its phone.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberCentreTest {

    /** The album: answers the picked image's file path. */
    public static class Album extends ContentProvider {
        /**
         * Static so a test can set it before the provider is queried. Every query returns exactly
         * one row holding this value, or null if no test has set it.
         */
        static String path;

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as ready; it has no state to load.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The only column is MediaStore.Images.Media.DATA whatever projection the caller asks
            // for, and the URI, selection and order are ignored, so a lookup of that column by
            // name always finds the path.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Always reports PNG, matching the file the tests write.
            return "image/png";
        }

        /**
         * Writes are not supported: insert returns null, and delete and update report zero rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Runs every task already posted to the main looper, so work a click posts, such as starting
     * the next screen, has happened before the test asserts.
     */
    private static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * The id must name a TextView in the activity; a missing view throws a NullPointerException
     * here.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Each call consumes one Intent from the shadow's queue of started activities, so calls must
     * follow the order of the clicks. If nothing was started it throws.
     */
    private static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void memberCentreAsksForLoginThenShowsTheMemberAndOpensItsRows() throws Exception {
        // No member is logged in yet, so the centre's setup is expected to start the login screen
        // on its own.
        ShopServer.startMain();
        UserCenterActivity centre = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        Intent[] login = new Intent[1];
        // The login screen is started asynchronously, so the test polls until an Intent appears
        // and keeps it to deliver results against later.
        ShopServer.await(() -> (login[0] = shadowOf(centre).getNextStartedActivity()) != null);
        assertEquals(LoginActivityBeta.class.getName(), login[0].getComponent().getClassName());

        // backed out of login: the label prompts and opens login again
        shadowOf(centre).receiveResult(login[0], Activity.RESULT_CANCELED, null);
        // After RESULT_CANCELED the centre still has no member, so the name label shows the login
        // prompt.
        assertEquals("未登录/点击登陆", centre.mUserNameTxt.getText().toString());
        centre.mUserNameTxt.performClick();
        idle();
        // The label is still clickable while logged out; idle() lets the posted start run before
        // the queue is read.
        assertEquals(LoginActivityBeta.class.getName(), started(centre));

        // a new member shows the nickname the shop gives it
        ShopServer.logIn("13912345670");
        // The session is set before the OK result arrives, so the centre's reload finds a member.
        // The nickname is the fixed prefix plus the phone's last four digits: 13912345670 gives
        // 5670.
        shadowOf(centre).receiveResult(login[0], Activity.RESULT_OK, null);
        ShopServer.await(() -> text(centre, R.id.user_name_txt).equals("用户5670"));
        // Once a member is shown, the label no longer acts as a login link.
        assertFalse(centre.mUserNameTxt.isClickable());

        // clickText finds a view by its visible text and clicks it; each row starts one screen,
        // checked and consumed in turn.
        ShopServer.clickText(centre, "关于我们");
        assertEquals(AboutActivity.class.getName(), started(centre));
        ShopServer.clickText(centre, "我的优惠券");
        assertEquals(CouponListActivity.class.getName(), started(centre));
        ShopServer.clickText(centre, "我的订单");
        assertEquals(OrderListActivity.class.getName(), started(centre));
        ShopServer.clickText(centre, "联系客服");
        Intent[] kefu = new Intent[1];
        // Customer service is started only after its contact has been fetched, so the start is
        // awaited instead of read at once.
        ShopServer.await(() -> (kefu[0] = shadowOf(centre).getNextStartedActivity()) != null);
        assertEquals(KefuActivity.class.getName(), kefu[0].getComponent().getClassName());
        // The contact travels as a Serializable extra under "kefu_contact"; only the WeChat field
        // is checked to be present.
        assertNotNull(((Contact) kefu[0].getSerializableExtra("kefu_contact")).getContent_wechat());
    }

    @Test
    public void customerServiceCopiesWechatAndQqDialsAndClosesOnATouchOutside() {
        // Distinct values for each field, so every copy or dial can be traced back to the field it
        // came from.
        Contact contact = new Contact();
        contact.setContent_wechat("shop_wx");
        contact.setContent_qq("800123");
        contact.setContent_mobile("4008001234");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KefuActivity.class).putExtra("kefu_contact", contact);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);

        // Each action finishes the screen, so every case builds a fresh KefuActivity from the same
        // Intent.
        KefuActivity kefu = Robolectric.buildActivity(KefuActivity.class, intent).setup().get();
        ShopServer.clickText(kefu, "微信客服");
        // The WeChat id lands on the clipboard, the toast names it, and the screen closes.
        assertEquals("shop_wx", clipboard.getText().toString());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("shop_wx"));
        assertTrue(kefu.isFinishing());

        kefu = Robolectric.buildActivity(KefuActivity.class, intent).setup().get();
        ShopServer.clickText(kefu, "QQ客服");
        assertEquals("800123", clipboard.getText().toString());

        kefu = Robolectric.buildActivity(KefuActivity.class, intent).setup().get();
        ShopServer.clickText(kefu, "电话客服");
        // ACTION_DIAL opens the dialer with the number filled in from content_mobile as a tel:
        // URI; it does not place the call.
        Intent dial = shadowOf(kefu).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());

        kefu = Robolectric.buildActivity(KefuActivity.class, intent).setup().get();
        // A down event at (1, 1), counted here as a touch outside the content, must close the
        // screen.
        kefu.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue(kefu.isFinishing());
    }

    @Test
    public void aboutShowsTheAppsNameAndVersion() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals(about.getString(R.string.app_name), text(about, R.id.about_name_txt));
        // The version label is checked as a fixed string.
        assertEquals("版本 1.0", text(about, R.id.about_version_txt));
    }

    /**
     * NATIVE graphics make Bitmap create, compress and decode do real pixel work, which the crop
     * size check below needs.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void profileChangesTheAvatarThroughCropAndUploadAndTheNickname() throws Exception {
        ShopServer.startMain();
        // The session exists before the centre is built, so the centre loads the member directly
        // and no login screen starts.
        ShopServer.logIn("13900000021");
        UserCenterActivity centre = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        // Any non-empty name means the member has loaded and the avatar is ready to click.
        ShopServer.await(() -> text(centre, R.id.user_name_txt).length() > 0);
        centre.mAvatorImg.performClick();
        idle();
        Intent profileIntent = shadowOf(centre).getNextStartedActivity();
        // open builds the started Intent into a live PersonalActivity and returns it.
        PersonalActivity profile = ShopServer.open(profileIntent, PersonalActivity.class);
        // The profile shows the full phone number, unmasked.
        assertEquals("13900000021", text(profile, R.id.phone_txt));

        // choose: cancel gives nothing, camera 1, album 0
        profile.findViewById(R.id.avator_layout).performClick();
        // idle() runs the posted start of the choice dialog before the queue is read.
        idle();
        Intent choose = shadowOf(profile).getNextStartedActivity();
        ChooseDialogActivity dialog = ShopServer.open(choose, ChooseDialogActivity.class);
        dialog.findViewById(R.id.cancel_btn).performClick();
        // Cancel ends the dialog with RESULT_CANCELED and no data, so the profile receives nothing
        // to act on.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(dialog).getResultCode());
        // Storage is reported as mounted before the camera is chosen, so the profile sees it
        // mounted when it starts the capture.
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // Every choice finishes its dialog, so each case opens a new one from the same Intent.
        dialog = ShopServer.open(choose, ChooseDialogActivity.class);
        dialog.findViewById(R.id.camera_txt).performClick();
        // The dialog's result Intent goes back to the profile unchanged; for the camera the
        // profile then starts ACTION_IMAGE_CAPTURE.
        shadowOf(profile).receiveResult(choose, Activity.RESULT_OK, shadowOf(dialog).getResultIntent());
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(profile).getNextStartedActivity().getAction());
        dialog = ShopServer.open(choose, ChooseDialogActivity.class);
        ShopServer.clickText(dialog, "从相册选择");
        shadowOf(profile).receiveResult(choose, Activity.RESULT_OK, shadowOf(dialog).getResultIntent());
        // The pick Intent is kept so the picked image can be delivered against it.
        Intent pick = shadowOf(profile).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        // a camera-sized photo: its crop must still fit the result's binder transaction (1 MB)
        Bitmap bitmap = Bitmap.createBitmap(4000, 3000, Bitmap.Config.ARGB_8888);
        // A single solid colour keeps the PNG small on disk, although in memory 4000 × 3000 × 4
        // bytes is 48,000,000 bytes.
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Set before the provider is created and before the pick result, so the profile's query
        // returns this path.
        Album.path = picture.getAbsolutePath();
        Robolectric.buildContentProvider(Album.class).create("media");
        // Album ignores the URI, so the id 7 is arbitrary.
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent cropIntent = shadowOf(profile).getNextStartedActivity();
        // The profile has resolved the URI to the file path and passes it to the crop screen under
        // "file_path".
        assertEquals(picture.getAbsolutePath(), cropIntent.getStringExtra("file_path"));

        // Menu item 1 on the common toolbar is the crop's confirm action; performIdentifierAction
        // triggers it as a tap.
        CropActivity crop = ShopServer.open(cropIntent, CropActivity.class);
        ((Toolbar) crop.findViewById(R.id.common_toolbar)).getMenu().performIdentifierAction(1, 0);
        // The crop finishes only after its upload completes, so it is awaited.
        ShopServer.await(crop::isFinishing);
        Intent cropped = shadowOf(crop).getResultIntent();
        // Writing the result Intent to a Parcel measures what crosses the binder; it must stay
        // under 1024 × 1024 = 1,048,576 bytes.
        android.os.Parcel parcel = android.os.Parcel.obtain();
        cropped.writeToParcel(parcel, 0);
        assertTrue(parcel.dataSize() < 1024 * 1024);
        // Delivering the crop's own result code and Intent lets the profile set the new avatar
        // drawable.
        shadowOf(profile).receiveResult(cropIntent, shadowOf(crop).getResultCode(), cropped);
        assertTrue(((ImageView) profile.findViewById(R.id.avator_img)).getDrawable() != null);

        // nickname: empty is refused, a name is saved and shown
        profile.findViewById(R.id.nick_layout).performClick();
        // idle() runs the posted start of the nickname screen.
        idle();
        Intent nickIntent = shadowOf(profile).getNextStartedActivity();
        ModifyNickActivity nick = ShopServer.open(nickIntent, ModifyNickActivity.class);
        ((Toolbar) nick.findViewById(R.id.common_toolbar)).getMenu().performIdentifierAction(1, 0);
        // An empty nickname is refused with a toast, and nothing is saved.
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        ((TextView) nick.findViewById(R.id.nick_edit)).setText("小云");
        ((Toolbar) nick.findViewById(R.id.common_toolbar)).getMenu().performIdentifierAction(1, 0);
        // Saving is asynchronous; the screen finishes once the server has accepted the name.
        ShopServer.await(nick::isFinishing);
        // The nickname screen's result goes back to the profile, which shows the new name.
        shadowOf(profile).receiveResult(nickIntent, shadowOf(nick).getResultCode(), shadowOf(nick).getResultIntent());
        assertEquals("小云", text(profile, R.id.nickname_txt));

        // back returns RESULT_OK, and the centre shows the new name and face
        ((Toolbar) profile.findViewById(R.id.common_toolbar)).getChildAt(1).performClick();
        // Child 1 of the toolbar acts as back here; leaving the profile reports RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(profile).getResultCode());
        // On OK the centre reloads the member, so the new name and avatar appear.
        shadowOf(centre).receiveResult(profileIntent, Activity.RESULT_OK, null);
        ShopServer.await(() -> text(centre, R.id.user_name_txt).equals("小云"));
        // ImageLoader records the URI it is loading into the avatar view; it must point under a
        // "/face/" path.
        assertTrue(com.nostra13.universalimageloader.core.ImageLoader.getInstance()
                .getLoadingUriForView(centre.mAvatorImg).contains("/face/"));
    }

    @Test
    public void anUploadTheServerRefusesShowsItsMessage() throws Exception {
        // No logIn here, so the upload has no session.
        ShopServer.startMain();
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "p.png");
        // A small 100 × 100 image is enough, because the upload is refused before size matters.
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The crop screen is built directly with only the "file_path" extra.
        CropActivity crop = Robolectric.buildActivity(CropActivity.class,
                new Intent().putExtra("file_path", picture.getAbsolutePath())).setup().get();
        ((Toolbar) crop.findViewById(R.id.common_toolbar)).getMenu().performIdentifierAction(1, 0);
        // The server's refusal arrives as a toast asking the user to log in first.
        ShopServer.await(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // A refused upload leaves the crop open and sets no result, so the profile would receive
        // nothing.
        assertFalse(crop.isFinishing());
        assertNull(shadowOf(crop).getResultIntent());
    }
}
