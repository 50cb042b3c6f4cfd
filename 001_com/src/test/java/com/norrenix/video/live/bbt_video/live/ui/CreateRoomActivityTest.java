/*
 * Robolectric tests of the room creation screen, driven as a user drives it: sign in, open the
 * screen from the Mine tab, pick a cover through the photo picker, wait for its upload, type a
 * name and tap 开始直播. openCreateRoom must run first, and pickCover followed by waitForUpload
 * supplies the cover. Results are checked in two places: the rooms and uploads rows the backend
 * store keeps under the user's uid, and the intent the app would use to start LiveActivity.
 */
package com.norrenix.video.live.bbt_video.live.ui;

import static com.norrenix.video.live.AppTestSupport.click;
import static com.norrenix.video.live.AppTestSupport.launchToMain;
import static com.norrenix.video.live.AppTestSupport.login;
import static com.norrenix.video.live.AppTestSupport.newUser;
import static com.norrenix.video.live.AppTestSupport.next;
import static com.norrenix.video.live.AppTestSupport.toastText;
import static com.norrenix.video.live.AppTestSupport.type;
import static com.norrenix.video.live.AppTestSupport.waitForStart;
import static com.norrenix.video.live.AppTestSupport.waitUntil;
import static com.norrenix.video.live.AppTestSupport.wasStarted;
import static com.norrenix.video.live.AppTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.norrenix.video.live.R;
import com.norrenix.video.live.bbt_video.MainActivity;
import com.norrenix.video.photopicker.entry.Image;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import backend.Backend;
import model.PlayModel;

@RunWith(RobolectricTestRunner.class)
public class CreateRoomActivityTest {

    /** A user without a room signs in, taps 开直播 on the Mine tab, and the room creation screen opens. */
    private static CreateRoomActivity openCreateRoom(JsonObject user) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Every test user signs in with the same password, 123456, and with the phone number from
        // the row newUser made.
        MainActivity main = login(launchToMain(), user.get("tel").getAsString(), "123456");
        click(main.binding.fourthTab);
        click(main.findViewById(R.id.create_live));
        // waitForStart hands back the intent the app used to start the screen. Building the
        // activity from that intent with setup() runs its lifecycle up to resumed, so the test
        // holds the very screen the app asked for.
        return Robolectric.buildActivity(CreateRoomActivity.class, waitForStart(CreateRoomActivity.class)).setup().get();
    }

    /** The user taps the cover box and picks a picture in the photo picker, which hands it back. */
    private static void pickCover(CreateRoomActivity create) throws IOException {
        // The cover box is the parent of the round image, and the box is what takes the tap.
        click((View) create.findViewById(R.id.room_circle_image).getParent());
        // The tap starts the photo picker for a result, and its intent is kept so the result can
        // be routed back to that same request.
        ShadowActivity.IntentForResult picker = shadowOf(create).getNextStartedActivityForResult();
        File picture = new File(create.getFilesDir(), "cover.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A small file in the app's files dir gives the upload real bytes to send.
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 1, 2, 3, 4});
        }
        ArrayList<Image> picked = new ArrayList<>();
        // Only the path and the name tie this picked entry to the file written above.
        picked.add(new Image(0, picture.getPath(), "cover.jpg", "image/jpeg", 640, 480, 0, 0, 8));
        // Delivering RESULT_OK for the picker's intent is the user's pick as the screen receives
        // it, and it starts the upload that waitForUpload waits on.
        shadowOf(create).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("select_result", picked));
    }

    private static void waitForUpload(final CreateRoomActivity create) {
        waitUntil("the upload", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                // The row around the upload state text is hidden once the upload is done, and
                // until then the test keeps waiting.
                return ((View) create.findViewById(R.id.upload_state_text).getParent()).getVisibility() == View.GONE;
            }
        });
    }

    @Test
    public void coverAndNameStartTheLiveAndOpenTheRoomAsItsAnchor() throws IOException {
        JsonObject user = newUser();
        String uid = user.get("uid").getAsString();
        final CreateRoomActivity create = openCreateRoom(user);

        pickCover(create);
        waitForUpload(create);
        // The spaces around the name are typed on purpose, because the store must end up holding
        // the name trimmed.
        type(create.findViewById(R.id.room_name_input), " 心内科查房 ");
        click(withText(create.findViewById(android.R.id.content), "开始直播"));
        // The screen finishes once the room is made and the live room is started, so finishing
        // marks the end of the flow.
        waitUntil("the live room", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return create.isFinishing();
            }
        });

        JsonObject room = Backend.store().find("rooms", "uid", uid);
        JsonObject upload = Backend.store().find("uploads", "uid", uid);
        assertEquals("心内科查房", room.get("roomName").getAsString());
        assertEquals("live", upload.get("module").getAsString());
        // The room's cover must be the exact URL the upload returned, which ties the picked
        // picture to the new room.
        assertEquals(upload.get("imageUrl").getAsString(), room.get("roomCover").getAsString());
        // The live room learns whose room it is from these extras: the anchor role, the new room's
        // id as its channel and the user's own uid as publisher.
        Intent live = next(LiveActivity.class);
        assertEquals(PlayModel.ROLE_ANCHOR, live.getIntExtra("role", 0));
        assertEquals(room.get("roomId").getAsString(), live.getStringExtra("channelId"));
        assertEquals(uid, live.getStringExtra("publishId"));
        assertEquals("心内科查房", live.getStringExtra("roomName"));
    }

    @Test
    public void withoutNameOrCoverOrWhileTheCoverUploadsNothingIsSent() throws IOException {
        JsonObject user = newUser();
        final CreateRoomActivity create = openCreateRoom(user);
        View start = withText(create.findViewById(android.R.id.content), "开始直播");

        // The checks come in a fixed order, first the name, then the cover, then a finished
        // upload, and each tap below meets the next check.
        click(start);
        assertEquals("请输入直播间名称", toastText());
        type(create.findViewById(R.id.room_name_input), "心内科查房");
        click(start);
        assertEquals("请上传直播封面", toastText());
        pickCover(create);
        // performClick is called right after the pick with no wait, so the tap lands while the
        // cover is still uploading, as the toast below requires.
        start.performClick();
        assertEquals("图片正在上传，请稍候", toastText());
        waitForUpload(create);

        // After all three refused taps, no room row exists, LiveActivity never started and the
        // screen is still open.
        assertNull(Backend.store().find("rooms", "uid", user.get("uid").getAsString()));
        assertFalse(wasStarted(LiveActivity.class));
        assertFalse(create.isFinishing());
    }
}
