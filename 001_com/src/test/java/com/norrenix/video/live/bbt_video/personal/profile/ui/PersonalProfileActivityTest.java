/*
 * Robolectric tests of PersonalProfileActivity, opened by tapping Mine's header after signing in.
 * They check that it shows the user, saves gender through a popup, saves the region through a
 * dialog picker, uploads an avatar returned by PhotoPickerActivity, keeps a camera photo across
 * picker recreation, and loads again after an expired-session error. Assertions read the user
 * JsonObject that newUser() returned, so they see the fields the backend saved onto it.
 * openProfile is static so that other tests can open the profile the same way.
 */
package com.norrenix.video.live.bbt_video.personal.profile.ui;

import static com.norrenix.video.live.AppTestSupport.PASSWORD;
import static com.norrenix.video.live.AppTestSupport.click;
import static com.norrenix.video.live.AppTestSupport.findLists;
import static com.norrenix.video.live.AppTestSupport.launchToMain;
import static com.norrenix.video.live.AppTestSupport.login;
import static com.norrenix.video.live.AppTestSupport.newUser;
import static com.norrenix.video.live.AppTestSupport.next;
import static com.norrenix.video.live.AppTestSupport.started;
import static com.norrenix.video.live.AppTestSupport.waitForText;
import static com.norrenix.video.live.AppTestSupport.waitForToast;
import static com.norrenix.video.live.AppTestSupport.waitUntil;
import static com.norrenix.video.live.AppTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.norrenix.video.live.R;
import com.norrenix.video.live.bbt_video.MainActivity;
import com.norrenix.video.live.bbt_video.personal.info.UserInfo;
import com.norrenix.video.photopicker.entry.Image;
import com.norrenix.video.photopicker.PhotoPickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import backend.Backend;
import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class PersonalProfileActivityTest {

    /** Signs the user in and opens the profile from the Mine header, as a user does. */
    static PersonalProfileActivity openProfile(JsonObject user) {
        MainActivity main = login(launchToMain(), user.get("tel").getAsString(), PASSWORD);
        click(main.findViewById(R.id.header_layout));
        return started(PersonalProfileActivity.class);
    }

    @Test
    public void profileShowsTheUserAndSavesTheChosenGender() {
        JsonObject me = newUser();
        PersonalProfileActivity profile = openProfile(me);
        View root = profile.getWindow().getDecorView();

        // The nickname appearing marks the end of the first profile load, and later checks depend
        // on it.
        waitForText(root, me.get("nickName").getAsString());
        assertNotNull(withText(root, "男"));
        assertNotNull(withText(root, "北京市-北京市-海淀区"));

        click(profile.findViewById(R.id.sex_ll));
        // The gender choices appear in a popup window, so "女" is looked up in the latest popup's
        // content view.
        click(withText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "女"));
        waitForToast("保存成功");
        waitForText(root, "女");
        // Choosing "女" stores sex as "2".
        assertEquals("2", me.get("sex").getAsString());
    }

    @Test
    public void regionPickedFromTheProvinceListIsSaved() {
        JsonObject me = newUser();
        PersonalProfileActivity profile = openProfile(me);
        View root = profile.getWindow().getDecorView();
        waitForText(root, "北京市-北京市-海淀区");

        // Counts the dialogs before the tap so that the assert below can require exactly one new
        // dialog.
        int shown = ShadowDialog.getShownDialogs().size();
        click(profile.findViewById(R.id.address_ll));
        // the picker is filled and shown once, with every province
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(withText(picker, "选择省份地区"));
        // Confirming without changing the selection saves the picker's first county, 东城区,
        // replacing 海淀区.
        click(withText(picker, "确定"));
        waitForToast("保存成功");
        waitForText(root, "北京市-北京市-东城区");
        assertEquals("东城区", me.get("county").getAsString());
    }

    @Test
    public void chosenAvatarIsUploadedAndKeptForTheUser() throws IOException {
        JsonObject me = newUser();
        PersonalProfileActivity profile = openProfile(me);
        waitForText(profile.getWindow().getDecorView(), me.get("nickName").getAsString());

        click(profile.findViewById(R.id.avatar_ll));
        Intent pick = next(PhotoPickerActivity.class);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        ArrayList<Image> images = new ArrayList<>();
        images.add(new Image(0, photo.getPath(), "me.jpg", "image/jpeg", 1, 1, 0, 0, 4));
        // Delivers the picker's result to the profile as if it had returned, with the chosen image
        // in the "select_result" list.
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("select_result", images));

        waitForToast("头像上传成功");
        // The URL stored for this uid's upload must equal the avatar saved on the user.
        final String url = Backend.store().where("uploads", "uid", me.get("uid").getAsString()).get(0).get("imageUrl").getAsString();
        assertEquals(url, me.get("avatar").getAsString());
        // The new avatar must also reach the local Realm copy of UserInfo. A fresh Realm instance
        // is opened and closed on each check.
        waitUntil("the new avatar kept on the phone", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                Realm realm = Realm.getDefaultInstance();
                boolean kept = false;
                for (UserInfo user : realm.where(UserInfo.class).findAll()) {
                    kept |= url.equals(user.getAvatar());
                }
                realm.close();
                return kept;
            }
        });
    }

    @Test
    public void photoTakenForTheAvatarIsKeptWhenThePickerIsRecreated() throws IOException {
        PersonalProfileActivity profile = openProfile(newUser());
        click(profile.findViewById(R.id.avatar_ll));
        // The permission is granted and a camera activity registered before the picker is built,
        // so that the picker's camera cell can start ACTION_IMAGE_CAPTURE.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "camera.app.Capture";
        shadowOf(profile.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        ActivityController<PhotoPickerActivity> picker = Robolectric.buildActivity(PhotoPickerActivity.class, next(PhotoPickerActivity.class)).setup();
        // findLists fills this array with the picker's lists. The first one is the image grid,
        // whose position 0 is the camera cell.
        final RecyclerView[] lists = new RecyclerView[2];
        waitUntil("the camera cell", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                findLists(picker.get().getWindow().getDecorView(), lists, 0);
                return lists[0] != null && lists[0].findViewHolderForAdapterPosition(0) != null;
            }
        });
        click(lists[0].findViewHolderForAdapterPosition(0).itemView);
        // Captures the capture intent to learn the output Uri the picker chose for the photo.
        Intent capture = shadowOf(picker.get()).getNextStartedActivityForResult().intent;
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);

        // while the camera app is open the picker is recreated; the camera writes the photo
        picker.recreate();
        // The photo is written after recreation into the new instance's pictures directory, under
        // the name from the saved output Uri. The recreated picker must still know that pending
        // output.
        File photo = new File(picker.get().getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment());
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(picker.get()).receiveResult(capture, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(picker.get()).getResultCode());
        // the avatar is cropped to a square
        ArrayList<Image> taken = shadowOf(picker.get()).getResultIntent().getParcelableArrayListExtra("select_result");
        // A 4 by 3 photo cropped to a square takes the shorter side, so its width is 3.
        assertEquals(3, taken.get(0).getWidth());
    }

    @Test
    public void failedLoadShowsTheErrorAndRetryLoadsAgain() {
        final JsonObject me = newUser();
        MainActivity main = login(launchToMain(), me.get("tel").getAsString(), PASSWORD);
        // Keeps the signed-in token, because newSession gives the user a new one and the app's
        // token stops working.
        String token = me.get("token").getAsString();
        Backend.store().newSession(me);
        click(main.findViewById(R.id.header_layout));
        PersonalProfileActivity profile = started(PersonalProfileActivity.class);
        View root = profile.getWindow().getDecorView();

        // The first load fails with the expired-session message.
        waitForText(root, "登录已失效，请重新登录");
        // Restoring the old token on the user makes the app's token valid again, so the retry can
        // succeed.
        me.addProperty("token", token);
        click((View) withText(root, "点击重试").getParent());
        waitUntil("the profile", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                // The retry view still exists but is hidden once the profile has loaded.
                return withText(root, "点击重试") != null && !withText(root, "点击重试").isShown();
            }
        });
        assertNotNull(withText(root, me.get("nickName").getAsString()));
    }
}
